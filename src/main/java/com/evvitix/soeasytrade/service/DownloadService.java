/*
 * Downloads an update package in the background and shows its progress in the notification bar. A
 * bound client first calls isNewVersion on the binder, which fetches the latest AppInfo through
 * MarketService and compares its version number with the installed one. It then calls start, which
 * spawns a worker thread that posts the progress notification and runs startDownload. The worker
 * streams the file to saveFileName and posts codes to handler (progress, finished, cancelled) and
 * to handMessage (errors); both handlers were built when the service was constructed, so they run
 * on the main thread. The volatile cancelled flag is shared by the binder, the notification's
 * broadcast receiver and the worker loop. newInfo must be set, by onStartCommand or isNewVersion,
 * before start.
 */
package com.evvitix.soeasytrade.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.bean.AppInfo;
import com.evvitix.soeasytrade.receiver.ToastBroadcastReceiver;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.tradeshanghai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

 /**
 * 做版本检测更新的下载
 * 
 */
public class DownloadService extends Service {
	private static final String TAG = "DownloadService";
	/**
	 * One fixed target path: startDownload writes it, and createNotification and openFile check
	 * that it exists before pointing an install intent at it.
	 */
	private static final String saveFileName = ConstData.SAVEPATH + ConstData.UPDATE_SAVENAME;
	/**
	 * The notification ids double as Handler message codes (0 progress, 1 finished); code 2 is
	 * used on its own to mean clear the progress notification.
	 */
	private static final int NOTIFY_DOW_ID = 0;

	private static final int NOTIFY_OK_ID = 1;
	
	private Context mContext = this;
	/**
	 * Last percentage posted to the notification; read from other threads through getProgress.
	 */
	private int progress;
	private NotificationManager mNotificationManager;

	private Notification mNotification;

	private BaseApplication baseApplication;
	private DownloadBinder binder = new DownloadBinder();
	private AppInfo newInfo;// 新版本信息实信
	/**
	 * Taken from the response's content length, which URLConnection reports as -1 when the server
	 * sends none.
	 */
	private int fileSize;// 新版本文件大小
    private int readSize;//每次读取的字节数
	private int downSize;
	private volatile boolean cancelled;// 取消下载标志位
	/**
	 * Created and registered by createNotification; only binder.unregisterReceiver removes it.
	 */
	private ToastBroadcastReceiver receiver;
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		baseApplication = (BaseApplication) this.getApplicationContext();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);// 获取系统服务
		// Starts true, so isCancelled reports no running download until start clears it.
		cancelled = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the intent or its extras are missing, newInfo keeps whatever isNewVersion stored.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null)
				newInfo = (AppInfo) bundle.get("newInfo");
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The worker loop checks this flag before each read, so it stops at its next pass.
		cancelled = true;
	}

	/**
	 * Builds either the ongoing progress notification or the finished one and posts it under
	 * notifyId. The worker thread calls it for the progress case; handler calls it for the
	 * finished case.
	 */
	private void createNotification(int notifyId) {
		switch (notifyId) {
		case NOTIFY_DOW_ID:
			mNotification = new Notification(R.drawable.upte_download, "开始下载", System.currentTimeMillis());
			mNotification.flags = Notification.FLAG_ONGOING_EVENT;// 将此通知放到通知栏的"Ongoing"即"正在运行"组中
			RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
					R.layout.download_notification_layout);
			contentView.setTextViewText(R.id.fileName, "正在下载：" + newInfo.getAppName()
					);
			mNotification.contentView = contentView;

			// Tapping the progress notification fires the broadcast below. This callback stops the
			// loop, removes the notification and sets the application's download state to 2, the
			// same value used on finish and error.
			receiver = new ToastBroadcastReceiver(new ToastBroadcastReceiver.StopDownloadInterface() {
				@Override
				public void stopcancel() {
					binder.cancel();
					mNotificationManager.cancel(NOTIFY_DOW_ID);
					BaseApplication app = (BaseApplication) mContext.getApplicationContext();
					if(app != null){
						app.setDownload(2);
					}
				}
			});
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.xhb.updatetasktest.action.TOASTRECEIVER");
			mContext.registerReceiver(receiver, filter);
			Intent intent = new Intent("com.xhb.updatetasktest.action.TOASTRECEIVER");
			PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification.contentIntent = contentIntent;// 当点击消息时就会发送取消下载的广播
			break;
		case NOTIFY_OK_ID:
			Log.d(TAG, "setDownload()=="+baseApplication.isDownload());
			mNotification = new Notification(R.drawable.upte_download, "下载完毕", System.currentTimeMillis());
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动清除此通知
			File apkfile = new File(saveFileName);
			if (apkfile.exists()) {
				Intent appIntent = new Intent(Intent.ACTION_VIEW);
				appIntent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
						"application/vnd.android.package-archive");
				PendingIntent updatePendingIntent = PendingIntent.getActivity(mContext, 0, appIntent, 0);
				mNotification.setLatestEventInfo(mContext, "下载完成", "文件已下载完毕", updatePendingIntent);
				stopSelf();
				Toast.makeText(this,"下载完成" ,Toast.LENGTH_SHORT).show();
				cancelled = true;
			} else {
				return;
			}
			break;

		default:
			break;
		}
		mNotificationManager.notify(notifyId, mNotification);
	}

	/**
	 * 下载更新文件
	 */
	private void  startDownload(){
		// newInfo must be non-null here; the NullPointerException otherwise lands in the generic
		// catch and shows the connection-failure toast.
		String dowUrl = newInfo.getUpdateUrl();
		InputStream is = null;
		FileOutputStream fos = null;
		// Counters are reset on each run so a previous download's progress does not hold back the
		// new updates.
		fileSize = 0;
		readSize = 0;
		downSize = 0;
		progress = 0;
		try {
			URL myURL = new URL(dowUrl);
			URLConnection conn = myURL.openConnection();
			conn.connect();
			fileSize = conn.getContentLength();// 根据响应获取文件大小
			is = conn.getInputStream();
			if (is == null) {
				throw new RuntimeException("stream is null");
			}
			File ApkFile = new File(saveFileName);
			
			// Creates the parent folder; if a plain file occupies that name it is deleted first.
			File wenjianjia = ApkFile.getParentFile();
			if(!wenjianjia.exists()){
				wenjianjia.mkdirs();
			}else if(wenjianjia.isFile()){
				wenjianjia.delete(); 
				wenjianjia.mkdirs();
			}
			if(ApkFile.isDirectory()){
				ApkFile.delete();
			}
		    fos = new FileOutputStream(ApkFile);
			// Each read fills up to a 1 MiB buffer. The flag is checked before every read, so a
			// cancel takes effect after the current read ends.
			byte[] buf = new byte[1024*1024];
			while (!cancelled && (readSize = is.read(buf)) > 0) {
				fos.write(buf, 0, readSize);
				downSize += readSize;
				sendMessage(NOTIFY_DOW_ID);
			}
			// On cancel, code 2 clears the progress notification and the partial file is deleted.
			// Otherwise, code 1 triggers the finished flow.
			if (cancelled) {
				handler.sendEmptyMessage(2);
				ApkFile.delete();
				
			} else {
				handler.sendEmptyMessage(NOTIFY_OK_ID);
			}
		} catch (MalformedURLException e) {
			// A malformed URL and any other exception map to code 0 (connection failed); an
			// IOException maps to code 1 (file missing on the server).
			handMessage.sendEmptyMessage(0);
		} catch (IOException e) {
			handMessage.sendEmptyMessage(1);
		} catch (Exception e) {
			handMessage.sendEmptyMessage(0);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新通知进度条
	 */
	public void sendMessage(int what) {
		// Example: 3,500,000 of 10,000,000 bytes gives 35. It is posted if progress is 33 (35 >
		// 34) but not if progress is 34, so updates step by at least two points. A fileSize of -1
		// makes num negative, so nothing is posted.
		int num = (int) ((double) downSize / fileSize * 100);
		if (num > progress + 1) {
			progress = num;
			Message message = handler.obtainMessage();
			message.what = what;
			message.arg1 = progress;
			handler.sendMessage(message);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NOTIFY_DOW_ID:
				// Reuses the RemoteViews from the progress notification; start runs
				// createNotification before startDownload, so it exists by now.
				RemoteViews contentView = mNotification.contentView;
				contentView.setTextViewText(R.id.rate, msg.arg1 + "%");
				contentView.setProgressBar(R.id.progress, 100, msg.arg1, false);
				
				mNotificationManager.notify(NOTIFY_DOW_ID, mNotification);
				break;
			case NOTIFY_OK_ID:
				// On finish it resets the download state, swaps the progress notification for the
				// finished one, stops the service and opens the installer.
				baseApplication.setDownload(2);
				mNotificationManager.cancel(NOTIFY_DOW_ID);
				createNotification(NOTIFY_OK_ID);
				stopSelf();
				openFile();
				break;
			case 2:
				mNotificationManager.cancel(NOTIFY_DOW_ID);
				break;
			}

		}

	};

	/**
	 * 下载完成后打开文件
	 */
	private void openFile() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		Intent appIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required because the activity is started from a Service rather than an
		// Activity.
		appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appIntent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		startActivity(appIntent);
	}

	public class DownloadBinder extends Binder {
		/**
		 * 开始下载
		 */
		public void start() {
			// Cleared before the thread starts; the thread sets it back to true after
			// startDownload returns, however the download ended.
			cancelled = false;
			new Thread() {
				@Override
				public void run() {
					createNotification(NOTIFY_DOW_ID);
					startDownload();
					cancelled=true;
				}
			}.start();
		}

		/**
		 * A percentage from 0 to 100.
		 */
		public int getProgress() {
			return progress;
		}

		/**
		 * 取消下载
		 */
		public void cancel() {
			cancelled = true;
		}

		/**
		 * 得到下载状态
		 */
		public boolean isCancelled() {
			return cancelled;
		}
		
		public void unregisterReceiver(){
			if(receiver!=null){
				mContext.unregisterReceiver(receiver);
			}
		}
		/**
		 * 检测更新
		 * 
		 * @return 1:表示是最新的 0:不是最新的 -1:表示出现错误
		 */
		public int isNewVersion() {
			// Runs the network request on the caller's thread. Example: server VersionNum 5
			// against installed code 4 returns 0; 4 against 4 returns 1. It also stores newInfo
			// for start.
			int back = 1;
			try {
				// 首先要已经联网
				newInfo = MarketService.getAppInfo(1);
				if (newInfo != null) {
					Log.v(TAG, "最新版本号是 ： " + newInfo.getVersionNum()+"  Version = " + newInfo.getVersion());
					if (newInfo.getVersionNum() <= getVerCode()) {
						back = 1;
					} else {
						back = 0;

					}
				}else {
					// 无法获取最新版本信息（网络未知错误）
					back = -1;
				}
			} catch (Exception e) {
				Log.e(TAG, "解析json出现错误！");
				back = -1;
			} 
			return back;
		}
	}

	/**
	 * Shows the error toast for code 0 or 1 and resets the download state. Every message, whatever
	 * its code, then clears the progress notification through handler.
	 */
	private Handler handMessage = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 连接错误
				case 0 :
					Toast.makeText(mContext, "服务器连接失败，请稍后再试！",
							Toast.LENGTH_SHORT).show();
					baseApplication.setDownload(2);
					break;
				// 资源文件错误
				case 1 :
					Toast.makeText(mContext, "服务器端文件不存在，下载失败！",
							Toast.LENGTH_SHORT).show();
					baseApplication.setDownload(2);
					break;
			}
			handler.sendEmptyMessage(2);//取消通知进度条
		}
	};
	public int getVerCode() {

		// Stays -1 if the package named by ConstData.SERVER_ROOT is not installed; a reported
		// versionCode of -1 is replaced by 1.
		int verCode = -1;

		try {
			verCode = mContext.getPackageManager().getPackageInfo(ConstData.SERVER_ROOT, 0).versionCode;
			if (verCode == -1) {
				verCode = 1;
				Log.v(TAG, "获取verCode == -1  ，改变verCode = 1");
			}
			Log.v(TAG, "获取当前 AndroidManifest.xml 版本号：" + verCode);

		} catch (PackageManager.NameNotFoundException e) {

			Log.e(TAG, "获取版本号失败 ，包名错误：" + e.getMessage());

		}

		return verCode;

	}
}
