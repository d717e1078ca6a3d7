/*
 * Handles broadcasts from the JPush library and logs each intent with its extras. Only an opened
 * notification that carries an extra payload leads anywhere: the JSON payload is turned into an
 * activity intent, which is then started. A received message only logs its payload, and
 * registration, notification-received, restore and stop actions are accepted and ignored.
 */
package com.evvitix.soeasytrade.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evvitix.soeasytrade.AutoInitData;
import com.evvitix.soeasytrade.activity.NewsDetailsNewActivity;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.soeasytrade.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @ClassName: MyNotificationReceiver
* @Description: 极光推送接收类
*
 */
public class MyNotificationReceiver extends BroadcastReceiver {

	private static final String TAG = "MyNotificationReceiver";
	private NotificationManager mNotificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		mNotificationManager = (NotificationManager)context.getSystemService( Context.NOTIFICATION_SERVICE );
	    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) 
	    { 
	    }
	    else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) 
	    {
	    	if(bundle!=null && bundle.containsKey(JPushInterface.EXTRA_TITLE) && bundle.containsKey(JPushInterface.EXTRA_MESSAGE)){
		        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		        Log.v(TAG, "extra:"+extra);
	    	}
		}
		else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) 
		{
		        
		}
		else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) 
		{
			if(bundle!=null && bundle.containsKey(JPushInterface.EXTRA_EXTRA)){
			    String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			    Log.v(TAG, "extra:"+extra);
			    showActivity(context,extra);
			}
		}
		else if (JPushInterface.ACTION_RESTOREPUSH.equals(intent.getAction()) || JPushInterface.ACTION_STOPPUSH.equals(intent.getAction()))
	    {
			
		} 
		else 
		{
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if (bundle == null) {
			return sb.toString();
		}
		for (String key : bundle.keySet()) {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
		}
		return sb.toString();
	}
	
	
	private void showActivity(Context context,String extra){
		// getTargetIntent returns null for an unknown type or a bad payload, and then nothing is
		// started; the second call builds a fresh intent.
		if(getTargetIntent(context,extra)!=null){
			context.startActivity(getTargetIntent(context,extra));
		}
	}
	
	/**
	 * desc:获得Intent
	 */
	private Intent getTargetIntent(Context context,String extra) {
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		try {
            // When the server root constant is null or empty, an AutoInitData instance is created
            // first; the file base directory is set on every call.
            if( ConstData.WEBSERVECE_ROOT ==null || ConstData.WEBSERVECE_ROOT.equals("") )
            {
                new AutoInitData();
            }
			String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
			// The base passed is the parent of the files directory with a trailing slash, e.g.
			// /data/data/pkg/files becomes /data/data/pkg/.
			new FileUtil(path.substring(0, path.lastIndexOf("/") + 1));
			JSONObject jsonObject = new JSONObject(extra);
			
			int type = jsonObject.getInt("type");
			long id = jsonObject.getLong("id");
			Log.v(TAG, "type:"+type);
			Log.v(TAG, "id:"+id);
			// Only type 10 has a target: the news detail screen, with the id narrowed to int and
			// isJpush set; for {"type":10,"id":42} it opens news 42, and any other type yields
			// null.
			switch (type) {
				case 10:
					i.setClass(context, NewsDetailsNewActivity.class).putExtra("isJpush", true).putExtra("newsInforId", (int)id);
					break;
				default:
					i = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A payload that is not JSON, or that lacks type or id, ends here with null.
			i = null;
		}
		return i;
	}
	

}
