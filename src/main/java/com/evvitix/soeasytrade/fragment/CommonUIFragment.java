/*
 * Shows a pull-to-refresh news list for one category, with an advertisement pager as a list header
 * and a title bar styled from global header colors. Category, title and back-button visibility
 * come from the fragment arguments. Each refresh or load-more starts a GetNewsDataTask that
 * fetches one page for TypeID and page_index off the main thread. Its onPostExecute replaces or
 * appends the shared news list, updates the advert header and completes the list's refresh or
 * load-more state. The lists, advert view and counters live in fields, so a recreated view reuses
 * data already fetched.
 */
package com.evvitix.soeasytrade.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.activity.BaseActivity;
import com.evvitix.soeasytrade.activity.NewsDetailsNewActivity;
import com.evvitix.soeasytrade.adapter.NewsHomeChannelListIntemAdapter;
import com.evvitix.soeasytrade.bean.AdvertModel;
import com.evvitix.soeasytrade.bean.NewsInfor;
import com.evvitix.soeasytrade.bean.NewsInforTwo;
import com.evvitix.soeasytrade.common.view.CityNewsAdvertisementView;
import com.evvitix.soeasytrade.common.view.CommonPullToRefreshListView;
import com.evvitix.soeasytrade.header.view.CommonTitleBar;
import com.evvitix.soeasytrade.service.NewsService;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class CommonUIFragment extends Fragment implements AdapterView.OnItemClickListener, CommonPullToRefreshListView.OnRefreshLoadingMoreListener, CityNewsAdvertisementView.AdvertisementOnclik {

	private CommonPullToRefreshListView pullToRefreshListView;//下拉刷新列表
    private CityNewsAdvertisementView advertisementView;//广告
    private List<NewsInfor> news;//新闻列表
    private List<AdvertModel> advertisements;//广告
    private NewsHomeChannelListIntemAdapter adapter;//适配器
	private ImageView ivDefaultImg;
	private BaseActivity mContext;
	/**
	 * Category id passed to NewsService; it is read from the arguments before the first fetch
	 * starts.
	 */
	private int TypeID = 0;// 数据类型
	/**
	 * Page to fetch next: reset to 1 by a refresh and raised by one before each load-more.
	 */
	private int page_index = 1;// 数据开始
	/**
	 * Starts at 1 and becomes 2 once the first fetch is started. A value of 2 or more tells
	 * onCreateView that data was already loaded for an earlier view.
	 */
	private int loadCount = 1;// 首次加载计数器
	private CommonTitleBar titleBar;
	private boolean isShowBack ;
	private String title = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_selection_common, container, false);
		
		// The host activity must be a BaseActivity, or this cast throws.
		if (null == mContext) {
			mContext = (BaseActivity) getActivity();
		}

		pullToRefreshListView = (CommonPullToRefreshListView) rootView.findViewById(R.id.pull_recommend_listView);
		ivDefaultImg = (ImageView) rootView.findViewById(R.id.ivDefaultImg);

		// Created only once, so that a rebuilt view's new adapter and advert view keep showing the
		// data already fetched.
		if(news == null){
			news = new ArrayList<NewsInfor>();
		}
		if(advertisements ==null){
			advertisements = new ArrayList<AdvertModel>();
		}
		if(advertisementView == null ){
            advertisementView= new CityNewsAdvertisementView(mContext);
		}

		adapter = new NewsHomeChannelListIntemAdapter(mContext,news);
        advertisementView.setAdvertisements(advertisements);

		// On a rebuilt view the advert header is added back only if adverts exist. On the first
		// view it is always added, and the task removes it later if the response carries no
		// adverts.
		if (loadCount >= 2) {//已经加载过则隐藏默认图
			ivDefaultImg.setVisibility(View.GONE);
			if(advertisements != null && advertisements.size() != 0)
			{//有广告才显示
                advertisementView.setDefaultImgViewGONE();
                pullToRefreshListView.addHeaderView(advertisementView);
            }
		} else {
            pullToRefreshListView.addHeaderView(advertisementView);
		}
		pullToRefreshListView.setAdapter(adapter);
        // Stops any refresh indicator on a rebuilt view, since no fetch is started for it.
        if(loadCount >= 2)
        {
            pullToRefreshListView.onRefreshComplete();
        }
		pullToRefreshListView.setOnRefreshListener(this);//刷新数据
		pullToRefreshListView.setOnItemClickListener(this);//点击监听
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			TypeID = bundle.getInt("TypeID");
			if(bundle.containsKey("title")){
				title = bundle.getString("title");
			}
			if(bundle.containsKey("isShowBack")){
				this.isShowBack = bundle.getBoolean("isShowBack") ;
		}
		}
		// Only the first view triggers a fetch; later views rely on refresh or load-more.
		if(loadCount == 1){
			new GetNewsDataTask(false).execute();
			loadCount++;
		} 	
			titleBar = (CommonTitleBar)rootView.findViewById(R.id.view_titleber);
			if(!isShowBack)
			{
				titleBar.hideBackButton();
			}
			if(title != null){
				titleBar.setTitleText(title);
			}
			titleBar.setBackButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back button closes the whole host activity.
					mContext.finish();
				}
			});
			setHeaderBackGroud(titleBar.getTitleView(),rootView);
		return rootView;
	}
	/**
	 * Colors the title text and the header background from BaseApplication, reading both values as
	 * RRGGBB hex; "336699" gives red 51, green 102 and blue 153. A header value longer than six
	 * characters is itself passed to SystemUtil.setImage as the image source, and a shorter
	 * non-empty one paints black.
	 */
	public void setHeaderBackGroud(TextView titleView,View rootView){
		RelativeLayout headBg = (RelativeLayout)rootView.findViewById(R.id.head_bg);
		if(BaseApplication.headerFontColor != null && !BaseApplication.headerFontColor.equals("")){
			int red = Integer.parseInt(BaseApplication.headerFontColor.substring(0,2),16);//16进制转10进制转
			int green = Integer.parseInt(BaseApplication.headerFontColor.substring(2,4),16);
			int blue = Integer.parseInt(BaseApplication.headerFontColor.substring(4,6),16);
			int irgb = Color.rgb(red, green, blue);
			titleView.setTextColor(irgb);
		}
		if(BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")){
			if(BaseApplication.headerColor.length() == 6){
				int red = Integer.parseInt(BaseApplication.headerColor.substring(0,2),16);//16进制转10进制转
				int green = Integer.parseInt(BaseApplication.headerColor.substring(2,4),16);
				int blue = Integer.parseInt(BaseApplication.headerColor.substring(4,6),16);
				int irgb = Color.rgb(red, green, blue);
				headBg.setBackgroundColor(irgb);
			}else if(BaseApplication.headerColor.length() >= 6){
				SystemUtil.setImage(mContext,BaseApplication.headerColor, headBg);
			}else{
				headBg.setBackgroundColor(Color.BLACK);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroying this fragment also finishes its host activity.
		this.getActivity().finish();
	}
	@Override
	public void setAdvertisement(View view) {//监听到广告事件后不用了，直接在下面设置了
		
	}
	
	@Override
	public void onRefresh() {
		// A refresh starts again from page 1, and the task then replaces the list rather than
		// appending to it.
		page_index = 1;
		new GetNewsDataTask(false).execute();
	}

	@Override
	public void onLoadMore() {
		// Raised before the task starts, so the task fetches the next page: after page 1, a
		// load-more requests page 2 and appends it.
		page_index++;
		new GetNewsDataTask(true).execute();
	}
	
	
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position,
	 		long id) {
	 		if (null != news) {
	 			// The news id is read from the clicked row's news_id view, not looked up by
	 			// position in news.
	 			TextView news_id = (TextView)view.findViewById(R.id.news_id);
	 			Intent intent = new Intent(mContext, NewsDetailsNewActivity.class);
	 			intent.putExtra("newsInforId", news_id.getText().toString());
	 			intent.putExtra("isShowBack", true);
	 			intent.putExtra("flag", 4);
	 			startActivity(intent);	 			
	 		}		
	 }

	class GetNewsDataTask extends AsyncTask<Void, Void, NewsInforTwo> {
		/**
		 * True for load-more, which appends results and leaves the adverts alone; false for a
		 * refresh, which replaces the list and rebuilds the advert header.
		 */
		boolean isLoadGengduo;

		public GetNewsDataTask(boolean isLoadGengduo) {
			this.isLoadGengduo = isLoadGengduo;
		}

		@Override
		protected NewsInforTwo doInBackground(Void... params) {
			NewsInforTwo newsList = null;
			try {
				// Each of the three caught failures is only logged and null is returned;
				// onPostExecute treats null as no data.
				newsList = NewsService.GetCityNewsListComposition(TypeID, page_index);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return newsList;
		}

		@Override
		protected void onPostExecute(NewsInforTwo results) {
            // 刷新时更新广告，广告为空也要处理
            if(!isLoadGengduo && results != null )
            {
                if(results.getAdvertModels() == null ||results.getAdvertModels().size()==0)
                {//广告为空隐藏。
                    pullToRefreshListView.removeHeaderView(advertisementView);
                    adapter.notifyDataSetChanged();
                }
                 else {
                    // The header may have been removed by an earlier refresh: add it back once.
                    pullToRefreshListView.removeHeaderView(advertisementView);
                    pullToRefreshListView.addHeaderView(advertisementView);
                    advertisements.clear();
                    advertisements.addAll(results.getAdvertModels());
                    advertisementView.setAdvertisementOnclik(new CityNewsAdvertisementView.AdvertisementOnclik() {
                        @Override
                        public void setAdvertisement(View view) {
                            AdvertModel adtm = (AdvertModel) view.getTag();
                            if (adtm != null) {
                                // Only adverts with module id 4 open a news detail screen, using
                                // the advert's image id as the news id; other ids do nothing.
                                switch (adtm.getModuleID()) {
                                    case 4:        //新闻资讯
                                        Intent intent = new Intent(mContext, NewsDetailsNewActivity.class);
                                        intent.putExtra("newsInforId", adtm.getImageid());
                                        intent.putExtra("flag", 4);
                                        startActivity(intent);
                                    default:
                                        break;
                                }
                            }
                        }
                    });
                    advertisementView.setOnPageChangeListener();
                    advertisementView.notifyDataSetChanged(results.getAdvertModels());
                }
            }


			// A refresh with items replaces the list; a load-more with items appends them and
			// reports that more may follow.
			if (results != null&&results.getInfors().size() != 0 && !isLoadGengduo) {
				 if (adapter != null && news != null
							&& pullToRefreshListView != null) {
						news.clear();
						news.addAll(results.getInfors());		
						adapter.notifyDataSetChanged();
						pullToRefreshListView.onRefreshComplete();
					}
			} else if (results != null&&results.getInfors().size() != 0 && isLoadGengduo) {
				  if (adapter != null && news != null
									&& pullToRefreshListView != null) {
								news.addAll(results.getInfors());
								adapter.notifyDataSetChanged();
								if(results.getInfors().size()==0){
									pullToRefreshListView.onLoadMoreComplete(true);
								}else
									pullToRefreshListView.onLoadMoreComplete(false);				
							}
		} else {
			// A null or empty response on load-more marks the end of the list. On a refresh it
			// keeps the current items, shows a toast only when the device is offline, and ends the
			// refresh indicator.
			if (isLoadGengduo) {//取完了
				pullToRefreshListView.onLoadMoreComplete(true);				
			} else {
				if (!SystemUtil.isConnectInternet(mContext)) {
					SystemUtil.showToast(mContext, "暂无数据！");
				}
				pullToRefreshListView.onRefreshComplete();
				
			}
		}
        // The placeholder image is hidden after every response, whether or not data arrived.
        ivDefaultImg.setVisibility(View.GONE);

    }

		}
}
