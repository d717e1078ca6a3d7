/*
 * Lets web page script call into the app: it holds a list of image URLs and a viewer activity
 * class, opens that viewer at a chosen index, launches another app by package name, and can
 * replace the image list with image URLs scraped from page HTML, so a later showImage call uses
 * them.
 */
package com.evvitix.soeasytrade.js;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.evvitix.soeasytrade.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类，用于方法js调用安卓本地代码
 */
public class JsObj {
	
	private static final String TAG = "JsObj";

	private Context context;
	private List<String> images;
	private Class showClass;
	public JsObj(Context context, List<String> images, Class showClass) {
		this.context = context;
		this.images=images;
		this.showClass=showClass;
	}
	
	public JsObj(Context context, List<String> images, Class showClass,WebView webView) {
		this.context = context;
		this.images=images;
		this.showClass=showClass;
	}
	
	/**
	 * 启动相册大图展示
	 */
	public void showImage(int index) {
		if (showClass!=null && images!=null && images.size()>0) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, showClass);
			intent.putStringArrayListExtra("images", (ArrayList<String>) images);
			intent.putExtra("index", index);
			context.startActivity(intent);
		}
	}
	
	public void openApp(String pakename){
		if (pakename!=null && !pakename.equals("")) {
			SystemUtil.launchApp(context, pakename);
		}
	}

	public void showSource(String html) {
		if (html.contains("id=\"activity-name\">")) {
			// Adding 19, the length of the marker string, puts start just past its closing '>', so
			// the substring up to the next '</' is the element's text.
			int start = html.indexOf("id=\"activity-name\">") + 19;
			int end = html.indexOf("</", start);
			String title = html.substring(start, end);
			SystemUtil.log("HTML", html);
			List<String> images = SystemUtil.getContextByRegex(html, "<img[^>]+data-src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
			this.images=images;
		}

	}
}
