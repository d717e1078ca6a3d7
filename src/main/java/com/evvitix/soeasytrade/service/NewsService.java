/*
 * Loads one page of news items for a news type, together with its ads, from the news web service.
 * GetCityNewsListComposition sends six parameters through the inherited getJsonData. It maps the
 * reply's "list" array to NewsInfor objects and its "ads" array to AdvertModel objects, both set
 * on one NewsInforTwo. Nothing is caught, so network, XML and JSON failures reach the caller as
 * the declared exceptions.
 */
package com.evvitix.soeasytrade.service;

import com.evvitix.soeasytrade.bean.AdvertModel;
import com.evvitix.soeasytrade.bean.NewsInfor;
import com.evvitix.soeasytrade.bean.NewsInforTwo;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.soeasytrade.web.WebParameterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class NewsService extends WebService {
	
    private static final String TAG = "NewsService";
    
    public static final String CHILD_URL_MARKET = URL_MARKET + "newsWS.asmx";
    public static final String METHOD_GETHOMEADS = "get_news_ads";
    public static final String METHOD_GET_NEWS_COMPOSITION = "get_news_composition";
	/**得到资讯列表中的数据（包括数据列表和广告）
	 * @param typeid 此时新闻的类型id
	 * @param page_index 页码
	 * @return 新闻列表和广告
	 */

	public static NewsInforTwo GetCityNewsListComposition(int typeid,int page_index)

			throws IOException, XmlPullParserException, JSONException {
		
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		// APP_ID_FINAL wins when non-zero, otherwise APP_ID, as in MarketService.
		int app_id = ConstData.APP_ID_FINAL==0?ConstData.APP_ID:ConstData.APP_ID_FINAL;
		WebParameterModel webModel = new WebParameterModel("app_id", app_id);
		WebParameterModel webModel1 = new WebParameterModel("news_type", typeid);
		// client_type and flag are sent as fixed values; only the type, page index and page size
		// vary.
		WebParameterModel webModel2 = new WebParameterModel("client_type", 0);
		WebParameterModel webModel3 = new WebParameterModel("page_index", page_index);
		WebParameterModel webModel4 = new WebParameterModel("page_size", ConstData.PAGE_SIZE);
		WebParameterModel webModel5 = new WebParameterModel("flag", 4);

		webModels.add(webModel);
		webModels.add(webModel1);
		webModels.add(webModel2);
		webModels.add(webModel3);
		webModels.add(webModel4);
		webModels.add(webModel5);

		SystemUtil.log(TAG, "GetCityNewsList");
		SystemUtil.log(TAG, "app_id = " + app_id);
		SystemUtil.log(TAG, "news_type = " + typeid);

		SystemUtil.log(TAG, "page_index = " + page_index);
		SystemUtil.log(TAG, "page_size = " + ConstData.PAGE_SIZE);
		SystemUtil.log(TAG, "client_type = 0");

		String strjson = getJsonData(METHOD_GET_NEWS_COMPOSITION, CHILD_URL_MARKET, webModels);
		JSONObject listJsonObject = new JSONObject(strjson);
		NewsInforTwo newsInfors = new NewsInforTwo();
		//先解析news列表
		List<NewsInfor> newsInfor = new ArrayList<NewsInfor>();
		// A missing "list" or "ads" key, or any missing field in an item, throws JSONException and
		// the whole page fails.
		JSONArray jArraynews = listJsonObject.getJSONArray("list");
		for (int i = 0; i < jArraynews.length(); i++) {
			JSONObject jObject = jArraynews.getJSONObject(i);			
			NewsInfor infor = new NewsInfor();
			infor.setInforID(jObject.getInt("InforID"));
			infor.setTitle(jObject.getString("Title"));			
			infor.setImgUrl(jObject.getString("SmallLogo"));
			infor.setCreateTime(jObject.getString("CreateTime"));
			infor.setClicks(jObject.getLong("Clicks"));
			infor.setReplyNums(jObject.getLong("ReplyNums"));
			infor.setDescription(jObject.getString("Description"));
			infor.setShowType(jObject.getInt("ShowType"));
			infor.setSource(jObject.getString("Source"));
			// The boolean Is_expand is stored as 1 for true and 0 for false.
			infor.setExpand(jObject.getBoolean("Is_expand")?1:0);
				
			// ImgList is read as an array only when its text is neither empty nor the literal
			// "null", which is how a JSON null renders through getString. Otherwise the item's
			// image list is left unset.
			String tmpstr = jObject.getString("ImgList");
			if (null != tmpstr && !tmpstr.equals("") && !tmpstr.equals("null")) {
				JSONArray imgListarray =  jObject.getJSONArray("ImgList");
					// An empty array also leaves the image list unset rather than setting an empty
					// list.
					if (null != imgListarray && imgListarray.length() != 0) {
						List<String> list = new ArrayList<String>();
						for (int j = 0; j < imgListarray.length(); j++) {
							String imgs = imgListarray.getString(j);
							list.add(imgs);
						}
						infor.setImgList(list);
					}
				}
		
			newsInfor.add(infor);
		}
		newsInfors.setInfors(newsInfor);//news列表set进去
		//再解析广告
		List<AdvertModel> advertModels = new ArrayList<AdvertModel>();
		JSONArray jArrayads = listJsonObject.getJSONArray("ads");
		for (int i = 0; i < jArrayads.length(); i++) {
			JSONObject jObject = jArrayads.getJSONObject(i);			
			AdvertModel admodel = new AdvertModel();
			// Ads reuse news-style keys: InforID fills imageid, Flag fills moduleID and Logo fills
			// describes.
			admodel.setImageid(jObject.getInt("InforID"));
			admodel.setTitle(jObject.getString("Title"));			
			admodel.setModuleID(jObject.getInt("Flag"));
			admodel.setDescribes(jObject.getString("Logo"));
			advertModels.add(admodel);
		}
		newsInfors.setAdvertModels(advertModels);//广告set进去
		
		
		// Both lists are always set, possibly empty, when the method returns normally.
		return newsInfors;

	}

}
