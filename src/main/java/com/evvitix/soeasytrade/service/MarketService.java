/*
 * Fetches the latest version record for this app from the market web service. getAppInfo sends
 * app_id, client_type 1 and the given version number through the inherited getJsonData. It then
 * parses the reply, whose "content" field holds a second JSON string, into an AppInfo.
 */
package com.evvitix.soeasytrade.service;

import android.util.Log;

import com.evvitix.soeasytrade.bean.AppInfo;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取应用版本信息
 */
public class MarketService extends WebService {

	private static final String TAG = "MarketService";
    public static final String URL = URL_MARKET + "appInfoWS.asmx";
    
    private static final String METHOD_GET_APP_INFO = "get_app_info";

    /**
     * Every exception is logged and swallowed. A failure before the AppInfo is created yields
     * null; a failure after that returns the record filled up to the failing key.
     */
    public static  AppInfo getAppInfo(int version_num){
    	
    	int client_type = 1;
    			
    	// Uses APP_ID_FINAL when it is non-zero, otherwise APP_ID.
    	int app_id = ConstData.APP_ID_FINAL==0?ConstData.APP_ID:ConstData.APP_ID_FINAL;
		String strjson = null;
		List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
		WebParameterModel webModel = new WebParameterModel("app_id", app_id);		
		WebParameterModel webModel2 = new WebParameterModel("client_type", client_type);
		WebParameterModel webModel3 = new WebParameterModel("version_num",version_num);
			
		webModels.add(webModel);
		webModels.add(webModel2);
		webModels.add(webModel3);
			
		Log.v(TAG, "getBookList");
		Log.v(TAG, "app_id = " + app_id);
		Log.v(TAG, "client_type = " + client_type);
		Log.v(TAG, "version_num = " + version_num);
		
		AppInfo model = null;
			try {
				
				strjson = getJsonData(METHOD_GET_APP_INFO, URL, webModels);
				JSONObject jobject = new JSONObject(strjson);
				String content = jobject.getString("content");	
				
				// The record is itself JSON text inside "content", so it is parsed a second time.
				jobject = new JSONObject(content);			
				   model = new AppInfo();
				   model.setAppId(jobject.getInt("T_SID"));
				   model.setAppName(jobject.getString("AppName"));
				   model.setVersionNum(jobject.getInt("VersionNum"));
				   model.setVersion(jobject.getString("Version"));
				   model.setUpdateTip(jobject.getString("UpdateTip"));
				   model.setUpdateUrl(jobject.getString("UpdateUrl"));
				   model.setEnterUrl(jobject.getString("EnterUrl"));
				   model.setHomeUrl(jobject.getString("HomeUrl"));
				   model.setImgExpired(jobject.getBoolean("Img_expired"));
				   model.setShare(jobject.getString("Share"));
				   // Side effect: the share text is also stored in the global
				   // ConstData.Share_Content.
				   ConstData.Share_Content = model.getShare();
		
				
			} catch (Exception e) {
				Log.e(TAG, "解析json出现错误！");
				e.printStackTrace();
			}
		
       return model;
    }
}
