/*
 * Fetches the app's home-screen layout from the dynamic web service and turns the returned JSON
 * into a tree of beans. getAppDynamicHomeMenus sends the app id through the SOAP call inherited
 * from WebService, then reads the root colours and hands the middleBean object and each
 * footerBeans entry to parseFooter. parseFooter delegates its topBean to parseTop and each
 * middleBeans entry to parseMiddle, which passes its menus and ads to parseMenu and parseAds. The
 * helpers keep no state. An absent or non-object/non-array key leaves that bean field unset, while
 * a malformed array element aborts the whole load.
 */
package com.evvitix.soeasytrade.service;

import android.util.Log;

import com.evvitix.soeasytrade.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasytrade.dynamic.bean.DynamicIndexBean;
import com.evvitix.soeasytrade.dynamic.bean.FooterBean;
import com.evvitix.soeasytrade.dynamic.bean.FooterMiddleBean;
import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.soeasytrade.dynamic.bean.TopBean;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取动态首页布局（底部菜单、中部模块、颜色）
 */
public class SoEasyDynamicService extends WebService {

	private static final String TAG = "SoEasyDynamicService";
	/**
	 * Built from URL_MARKET, which WebService fixes once when its class loads, so a later change
	 * to the configured root does not reach this URL.
	 */
	public static final String URL = URL_MARKET + "dynamicWS.asmx";

	private static final String METHOD_GET_APP_DYNAMIC_HOME = "get_app_dynamic_home";

	/**
	 * Loads the home layout of this app. JSON keys are the beans' property names; missing strings
	 * become "" and missing numbers 0.
	 *
	 * @return the layout, or null when the call or the parsing fails
	 */
	public static DynamicIndexBean getAppDynamicHomeMenus() {
		// A non-zero APP_ID_FINAL takes precedence; for example, a test that sets it to 1002 makes
		// the request carry app_id 1002, and only 0 falls back to APP_ID.
		int app_id = ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID : ConstData.APP_ID_FINAL;
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		webModels.add(new WebParameterModel("app_id", app_id));
		Log.v(TAG, "app_id = " + app_id);
		try {
			// Transport errors and the JSONException from a response that is not a JSON object all
			// land in the catch below, so callers see only a null result.
			String strjson = getJsonData(METHOD_GET_APP_DYNAMIC_HOME, URL, webModels);
			JSONObject jobject = new JSONObject(strjson);
			DynamicIndexBean bean = new DynamicIndexBean();
			bean.setControl_bg(jobject.optString("control_bg"));
			bean.setHeader_bg(jobject.optString("header_bg"));
			bean.setHead_font_color(jobject.optString("head_font_color"));
			bean.setPage_bg(jobject.optString("page_bg"));
			// optBoolean yields false when the key is missing.
			bean.setIs_shopping(jobject.optBoolean("is_shopping"));
			// The middle page has the same shape as a footer tab, so it reuses parseFooter; it
			// stays unset when the key is absent.
			JSONObject middle = jobject.optJSONObject("middleBean");
			if (middle != null) {
				bean.setMiddleBean(parseFooter(middle));
			}
			// Without a footerBeans array the footer list is left unset rather than empty, so
			// callers must handle both cases.
			JSONArray footers = jobject.optJSONArray("footerBeans");
			if (footers != null) {
				List<FooterBean> footerBeans = new ArrayList<FooterBean>();
				for (int i = 0; i < footers.length(); i++) {
					// getJSONObject throws if an element is not an object, which discards the
					// whole layout through the catch instead of skipping the one entry.
					footerBeans.add(parseFooter(footers.getJSONObject(i)));
				}
				bean.setFooterBeans(footerBeans);
			}
			return bean;
		} catch (Exception e) {
			// Every failure, whether network, SOAP or JSON, is reported here the same way and
			// collapses to null.
			Log.e(TAG, "解析json出现错误！");
			e.printStackTrace();
			return null;
		}
	}

	/** A footer tab or the middle page. */
	private static FooterBean parseFooter(JSONObject jo) throws JSONException {
		// Each optional child (topBean, middleBeans, sortList) is attached only when present with
		// the right JSON type, so absent children leave the footer's field at its default.
		FooterBean footer = new FooterBean();
		footer.setTypeID(jo.optInt("typeID"));
		footer.setTitle(jo.optString("title"));
		footer.setFlag(jo.optInt("flag"));
		footer.setUrlSite(jo.optString("urlSite"));
		footer.setIco(jo.optString("ico"));
		footer.setPage_bg(jo.optString("page_bg"));
		JSONObject top = jo.optJSONObject("topBean");
		if (top != null) {
			footer.setTopBean(parseTop(top));
		}
		JSONArray middles = jo.optJSONArray("middleBeans");
		if (middles != null) {
			List<FooterMiddleBean> middleBeans = new ArrayList<FooterMiddleBean>();
			for (int i = 0; i < middles.length(); i++) {
				middleBeans.add(parseMiddle(middles.getJSONObject(i)));
			}
			footer.setMiddleBeans(middleBeans);
		}
		JSONArray sorts = jo.optJSONArray("sortList");
		if (sorts != null) {
			List<String> sortList = new ArrayList<String>();
			for (int i = 0; i < sorts.length(); i++) {
				// Entries are kept in array order.
				sortList.add(sorts.getString(i));
			}
			footer.setSortList(sortList);
		}
		return footer;
	}

	/** The title bar of a page. */
	private static TopBean parseTop(JSONObject jo) {
		TopBean top = new TopBean();
		// module_id is read as a string here, and also in parseMiddle.
		top.setModule_id(jo.optString("module_id"));
		top.setModule_Title(jo.optString("module_Title"));
		top.setModule_Align(jo.optInt("module_Align"));
		top.setModule_bg(jo.optString("module_bg"));
		return top;
	}

	/** One module of a page with its menus or ads. */
	private static FooterMiddleBean parseMiddle(JSONObject jo) throws JSONException {
		// A module can carry both menus and ads; each list is parsed independently, and a missing
		// one stays unset.
		FooterMiddleBean middle = new FooterMiddleBean();
		middle.setModule_id(jo.optString("module_id"));
		middle.setModule_bg(jo.optString("module_bg"));
		middle.setModule_bgColor(jo.optString("module_bgColor"));
		JSONArray menus = jo.optJSONArray("menus_0_Infos");
		if (menus != null) {
			List<Menus_0_Info> menuList = new ArrayList<Menus_0_Info>();
			for (int i = 0; i < menus.length(); i++) {
				// As with footers, one non-object menu element makes the whole
				// getAppDynamicHomeMenus call return null.
				menuList.add(parseMenu(menus.getJSONObject(i)));
			}
			middle.setMenus_0_Infos(menuList);
		}
		JSONArray ads = jo.optJSONArray("ads_0_Infos");
		if (ads != null) {
			List<Ads_0_Info> adsList = new ArrayList<Ads_0_Info>();
			for (int i = 0; i < ads.length(); i++) {
				adsList.add(parseAds(ads.getJSONObject(i)));
			}
			middle.setAds_0_Infos(adsList);
		}
		return middle;
	}

	/** One menu button. */
	private static Menus_0_Info parseMenu(JSONObject jo) {
		// Numeric fields missing from the JSON become 0 and strings become "", so a menu with no
		// typeID or flag reads as type 0, flag 0.
		Menus_0_Info menu = new Menus_0_Info();
		menu.setTypeID(jo.optInt("typeID"));
		menu.setTitle(jo.optString("title"));
		menu.setFlag(jo.optInt("flag"));
		menu.setUrlSite(jo.optString("urlSite"));
		menu.setBtnStyle(jo.optInt("btnStyle"));
		menu.setIco(jo.optString("ico"));
		menu.setColor(jo.optString("color"));
		menu.setLogo(jo.optString("logo"));
		return menu;
	}

	/** One ad. */
	private static Ads_0_Info parseAds(JSONObject jo) {
		// A missing inforID reads as 0.
		Ads_0_Info ads = new Ads_0_Info();
		ads.setFlag(jo.optInt("flag"));
		ads.setInforID(jo.optInt("inforID"));
		ads.setTitle(jo.optString("title"));
		ads.setImage(jo.optString("image"));
		return ads;
	}
}
