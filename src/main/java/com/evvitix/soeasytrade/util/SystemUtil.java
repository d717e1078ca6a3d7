package com.evvitix.soeasytrade.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvitix.soeasytrade.BaseApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统工具类
 */
public class SystemUtil {

	private static final int TIME_OUT = 5000;

	// 上次按返回键的时间
	private static long exitTime = 0;

	/**
	 * Loads the image at url in the background and shows it: in an ImageView as its image, in
	 * any other view as its background.
	 */
	public static void setImage(Context context, String url, final View view) {
		AsyncImageLoader loader = new AsyncImageLoader(context);
		loader.loadDrawable(url, getImagePath(url), new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageLoaded, String imageUrl) {
				if (view instanceof ImageView) {
					((ImageView) view).setImageDrawable(imageLoaded);
				} else {
					view.setBackgroundDrawable(imageLoaded);
				}
			}
		}, null);
	}

	/**
	 * Shows defaultResId, then the image at url once loaded. The view is tagged with url, so a
	 * recycled list row only takes the image of the url it shows now.
	 * 
	 * @param isBackground true to set the loaded image as the view's background
	 */
	public static void initImages(Context context, String url, final ImageView imageView,
			AsyncNewImageLoader loader, final boolean isBackground, int defaultResId) {
		imageView.setImageResource(defaultResId);
		imageView.setTag(url);
		loader.loadDrawable(url, getImagePath(url), new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageLoaded, String imageUrl) {
				if (imageUrl.equals(imageView.getTag())) {
					if (isBackground) {
						imageView.setBackgroundDrawable(imageLoaded);
					} else {
						imageView.setImageDrawable(imageLoaded);
					}
				}
			}
		}, null);
	}

	/**
	 * The local file of an image url, relative to FileUtil's root.
	 */
	private static String getImagePath(String url) {
		return ConstData.FILE_PATH_INFOR + Integer.toHexString(url.hashCode());
	}

	/**
	 * 是否联网
	 */
	public static boolean isConnectInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 是否是wifi连接
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Whether url answers a GET with 200.
	 */
	public static boolean isConnByHttp(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 再按一次退出: the first press shows msg; a second within interval ms closes the app's
	 * activities.
	 */
	public static void DoubleClickExit(Activity activity, long now, long interval, String msg) {
		if (now - exitTime > interval) {
			showToast(activity, msg);
			exitTime = now;
		} else {
			exitTime = 0;
			((BaseApplication) activity.getApplication()).exit();
			activity.finish();
		}
	}

	public static void log(String tag, String msg) {
		if (ConstData.ISDEBUG) {
			Log.v(tag, msg);
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 手机IMEI (needs READ_PHONE_STATE)
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getVersionName(Context context)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/**
	 * Loads url in webView with JavaScript on; loadingLayout is hidden when the page has loaded.
	 */
	public static void setWebviewloadUrl(Activity activity, WebView webView, String url,
			final View loadingLayout) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loadingLayout.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(url);
	}

	public static Spanned getFromHtmlString(String html) {
		return Html.fromHtml(html);
	}

	/**
	 * 启动已安装的应用
	 */
	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Group 1 of every match of regex in html, in order.
	 */
	public static ArrayList<String> getContextByRegex(String html, String regex) {
		ArrayList<String> list = new ArrayList<String>();
		Matcher matcher = Pattern.compile(regex).matcher(html);
		while (matcher.find()) {
			list.add(matcher.group(1));
		}
		return list;
	}
}
