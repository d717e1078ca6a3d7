/*
 * Reports app usage events to a statistics web service. sendCensusThread runs sendCensus on a
 * background AsyncTask. sendCensus builds one JSON object of app, device, network and location
 * details and passes it as the single "json" parameter, together with the event name and the
 * service URL, to the inherited getJsonData. Errors from building the payload are printed by
 * sendCensusThread, so its callers get no result back.
 */
package com.evvitix.soeasytrade.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.soeasytrade.web.WebParameterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计服务
 */
public class CensusService extends WebService {

    private static final String TAG = "CensusService";
    /**
     * Computed once when the class is initialised from the current server root, so a root set
     * after this class is first used is not picked up.
     */
    protected static final String URL = ConstData.WEBSERVECE_ROOT + "appinfows.asmx";
    public static final String METHOD_app_install = "app_install";
    public static final String METHOD_app_login = "app_login";
    public static final String METHOD_app_loginout = "app_loginout";


    /**
     * @param method 统计方法 app_install : 安装。app_login：登录。app_loginout：注销
     */
    public static void sendCensusThread(final Context mContext, final double x, final double y, final String address, final String method) {
        // The work runs in doInBackground, off the main thread, so the network call does not block
        // the UI; the task returns nothing.
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... unused) {
                try {
                    sendCensus(mContext, x, y, address, method);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            };
        }.execute();
    }

    /**
     * @param method 统计方法 app_install : 安装。app_login：登录。app_loginout：注销
     */
    public static void sendCensus(Context mContext, double x, double y, String address, String method) throws JSONException, PackageManager.NameNotFoundException {
        if (!(method.equals(METHOD_app_install) || method.equals(METHOD_app_login) || method.equals(METHOD_app_loginout))) {
            new Exception("调用的方法名不存在");
        }

        JSONObject sendContent = new JSONObject();
        // APP_ID_FINAL is sent unless it is 0, in which case APP_ID is sent instead.
        sendContent.put("app_id", ConstData.APP_ID_FINAL == 0 ? ConstData.APP_ID : ConstData.APP_ID_FINAL);
        sendContent.put("client_type", 1);
        // Model and release are joined by a comma, e.g. model X on release 9 gives "X,9".
        sendContent.put("client_system", Build.MODEL + "," + Build.VERSION.RELEASE);
        sendContent.put("app_name", ConstData.APP_NAME);

        sendContent.put("app_package", SystemUtil.getPackageName(mContext));
        sendContent.put("is_wifi", SystemUtil.isWifi(mContext));
        sendContent.put("imei", SystemUtil.getIMEI(mContext));
        sendContent.put("x", x);
        sendContent.put("y", y);
        sendContent.put("location", address);
        sendContent.put("version", SystemUtil.getVersionName(mContext));

        List<WebParameterModel> webModels = new ArrayList<WebParameterModel>();
        WebParameterModel model = new WebParameterModel("json", sendContent.toString());
        webModels.add(model);
        try {
            // Any error from the request is caught and logged here, so only failures from building
            // the payload reach the caller.
            String strjson = getJsonData(method, URL, webModels);
            SystemUtil.log(TAG, "send census result:" + strjson);
        } catch (Exception e) {
            Log.e(TAG, "解析json出现错误！");
            e.printStackTrace();
        }
    }
}
