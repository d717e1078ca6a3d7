/*
 * Checks in the background for a newer app release and refreshes the locally stored start-up
 * image. On the main thread it then either offers the update in a dialog or reports that the app
 * is current. doInBackground fetches the release info, deletes or downloads the start-up image,
 * starts the download service if none is running, and compares version numbers. onPostExecute
 * shows the dialog when a newer version was found and otherwise stops the service. The dialog's
 * callbacks start or cancel the download through the binder held by the application object.
 */
package com.evvitix.soeasytrade.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.bean.AppInfo;
import com.evvitix.soeasytrade.common.view.CommonUpdateDialog;
import com.evvitix.soeasytrade.service.DownloadService;
import com.evvitix.soeasytrade.service.MarketService;
import com.evvitix.tradeshanghai.R;

public class CommonSetviceUpdateTask extends AsyncTask<Void, Integer, Boolean> {

	private static final String TAG = "CommonSetviceUpdateTask";

	// 新版本序号
	public int newVerCode = 0;
	// 新版本名称
	public String newVerName = "";
	private String newVerNumber;
	// 升级内容
	public String content = "";
	private Context mContext;
	private CommonUpdateDialog mUpdateDialog;
	private BaseApplication baseApplication;
	private boolean showToast;
	private String appName;
	private AppInfo newInfo;

	public CommonSetviceUpdateTask(Context context, boolean showToast) {
		Log.v(TAG, "onCreate");
		this.mContext = context;
		this.showToast = showToast;
		baseApplication = ((BaseApplication) this.mContext
				.getApplicationContext());
	}

	private DownloadService.DownloadBinder binder;

	/**
	 * Starts the download only when the application's download flag is not 1, then sets it to 1 so
	 * a second tap shows the downloading toast instead. With no binder available, nothing starts.
	 */
	private CommonUpdateDialog.UpdateDialogInterface myUpdateInterface = new CommonUpdateDialog.UpdateDialogInterface() {
		@Override
		public void download() {
			mUpdateDialog.dismiss();
			if (binder == null) {
				binder = baseApplication.getBinder();
			}
			if (binder != null) {
				if (baseApplication.isDownload() == 1) {
					SystemUtil.showToast(mContext, mContext
							.getString(R.string.downloading));
					mUpdateDialog.dismiss();
				} else {
					baseApplication.setDownload(1);
					binder.start();
				}

			}
		}

		@Override
		public void cancle() {
			mUpdateDialog.dismiss();
			baseApplication.stopDownloadService();

		}
	};

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean flag = false;
		try {

			newInfo = MarketService.getAppInfo(1);

			if (newInfo != null) {

				// An expired flag removes the cached start-up image. Otherwise the image is
				// downloaded again from getEnterUrl on every check.
				if (newInfo.isImgExpired()) {
					String strFileName = "images/index/index.+";
					if (FileUtil.isExists(strFileName)) {
						boolean deleteImg = FileUtil.deleteFile(strFileName);
						if (deleteImg) {
							Log.e(TAG, "删除开机图成功 ");
						} else {
							Log.e(TAG, "删除开机图失败 ");
						}
					} else {

						Log.e(TAG, "没有开机图 ");
					}

				} else {
					String indexImageUrl = newInfo.getEnterUrl();
					String strFileName = "images/index/index.+";
					boolean download = FileUtil.downImgByFullPath(indexImageUrl,
							strFileName);
					if (download) {
						Log.e(TAG, "下载开机图成功 ");
					} else {
						Log.e(TAG, "下载开机图失败 ");
					}
				}

				// The service starts only when the application holds no download intent, so
				// repeated checks reuse it. binder may still be null here.
				if (baseApplication.getDownloadintent() == null) {
					baseApplication.startDownloadService(newInfo);
				}
				binder = baseApplication.getBinder();

				Log.v(TAG, "最新版本号是 ： " + newInfo.getVersionNum() + "  Version = "
						+ newInfo.getVersion());
				int verCode = getVerCode();

				// A newer release needs a strictly larger number: remote 5 against installed 3
				// sets flag, while 3 against 3 does not. If the package lookup fails, getVerCode
				// returns -1, so any non-negative remote number counts as newer.
				if (newInfo.getVersionNum() > verCode) {
					flag = true;
					appName = newInfo.getAppName();
					newVerNumber = newInfo.getVersion();
					content = newInfo.getUpdateTip();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception reports no update, so onPostExecute then stops the download service.
			return false;
		}
		return flag;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			showNoticeDialog();
		} else {
			if (showToast) {
				SystemUtil.showToast(mContext, "已经是最新版本了！");
			}
			if (baseApplication != null) {
				baseApplication.stopDownloadService();
			}
		}
		super.onPostExecute(result);
	}

	/**
	 * 更新信息
	 */
	private void showNoticeDialog() {

		// The dialog is built once with the text known at that moment, and later calls reuse it.
		if (mUpdateDialog == null) {
			mUpdateDialog = new CommonUpdateDialog(mContext, myUpdateInterface,
					"更新内容:<br/>" + content, appName, newVerNumber);
		}

		mUpdateDialog.show();
	}

	public int getVerCode() {
		int verCode = -1;
		try {
			verCode = mContext.getPackageManager().getPackageInfo(
					ConstData.SERVER_ROOT, 0).versionCode;
			// A looked-up value of -1 is replaced by 1, so only a failed lookup returns -1.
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

	private String getVersionName() {
		String versionName = "";
		try {
			versionName = mContext.getPackageManager().getPackageInfo(
					ConstData.SERVER_ROOT, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return versionName;
	}

}
