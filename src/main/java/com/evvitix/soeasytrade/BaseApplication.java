package com.evvitix.soeasytrade;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evvitix.soeasytrade.bean.AppInfo;
import com.evvitix.soeasytrade.service.DownloadService;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: header colours, screen width, the open activities and the update download
 * service.
 */
public class BaseApplication extends Application {

	// 头部背景（颜色或图片地址）和头部文字颜色
	public static String headerColor;
	public static String headerFontColor;
	// 屏幕宽度（像素）
	public static int screenWidth;

	private List<Activity> activityList = new LinkedList<Activity>();

	private Intent downloadIntent;
	private DownloadService.DownloadBinder binder;
	// 下载状态 0:未下载 1:正在下载 2:下载结束或取消
	private int download;

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	/**
	 * 记录打开的Activity
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭所有记录的Activity
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/**
	 * Starts the download service with the new version's info and binds to it. The binder
	 * arrives later, in onServiceConnected.
	 */
	public void startDownloadService(AppInfo newInfo) {
		downloadIntent = new Intent(this, DownloadService.class);
		downloadIntent.putExtra("newInfo", newInfo);
		startService(downloadIntent);
		bindService(downloadIntent, conn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Unbinds and stops the download service; a later check starts it again.
	 */
	public void stopDownloadService() {
		if (downloadIntent != null) {
			unbindService(conn);
			stopService(downloadIntent);
			downloadIntent = null;
			binder = null;
		}
	}

	public DownloadService.DownloadBinder getBinder() {
		return binder;
	}

	public Intent getDownloadintent() {
		return downloadIntent;
	}

	public int isDownload() {
		return download;
	}

	public void setDownload(int download) {
		this.download = download;
	}
}
