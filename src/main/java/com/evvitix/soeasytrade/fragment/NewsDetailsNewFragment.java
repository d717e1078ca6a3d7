/*
 * Shows one news item in a WebView inside a fragment. The arguments give the item id, a flag,
 * whether the back button shows and whether the screen was opened from a push; the id, the flag
 * and the app id form the page address. Link taps are routed: same-origin pages load in place,
 * while archive links and other-origin links are handed to outside apps. When the built address
 * finishes loading, its body HTML is passed to the JavaScript interface registered as "android".
 */
package com.evvitix.soeasytrade.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvitix.soeasytrade.activity.BaseActivity;
import com.evvitix.soeasytrade.activity.DynamicMainActivity;
import com.evvitix.soeasytrade.activity.ShowNewImagesActivity;
import com.evvitix.soeasytrade.header.view.CommonTitleBar;
import com.evvitix.soeasytrade.js.JsObj;
import com.evvitix.soeasytrade.util.ConstData;
import com.evvitix.tradeshanghai.R;

public class NewsDetailsNewFragment extends Fragment {
    protected static final String TAG = "NewsDetailsActivity";

    public static String info_title;

    private WebView contentWebView;

    private LinearLayout loadingLayout;// 加载页面布局

    private BaseActivity baseActivity;
    private int newsInforId;
    private boolean isShowBack;
    private boolean isJpush;
    private int flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_details_new, container, false);
        baseActivity = (BaseActivity) getActivity();

        Bundle bundle = getArguments();
        // The arguments must be non-null. Without "newsInforId", the view is returned with no
        // title bar setup and no page load.
        if (bundle.containsKey("newsInforId")) {
            if (bundle.containsKey("isJpush")) {
                isJpush = bundle.getBoolean("isJpush");
            }

            if (bundle.containsKey("flag")) {
                flag = bundle.getInt("flag");
            }

            if (bundle.containsKey("isShowBack")) {
                isShowBack = bundle.getBoolean("isShowBack");
            }

            // Goes through toString, so the id can be stored as an int or as a numeric string; a
            // non-numeric value throws NumberFormatException.
            newsInforId = Integer.parseInt(bundle.get("newsInforId").toString());

            loadTitleBar(view);
            findView(view);
        }
        return view;
    }

    protected void loadTitleBar(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.view_titleber);
        // isShowBack defaults to false, so the back button is hidden unless the arguments set it
        // to true.
        if (!isShowBack) {
            titleBar.hideBackButton();
        }
        titleBar.setwidget_Button(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from a push, the back tap finishes this screen and also starts
                // DynamicMainActivity; otherwise it only finishes.
                if (isJpush) {
                    baseActivity.finish();

                    Intent intent = new Intent(baseActivity, DynamicMainActivity.class);
                    startActivity(intent);
                } else {
                    baseActivity.finish();
                }
            }
        });

        titleBar.setTitleText("详情");

        RelativeLayout headbg = (RelativeLayout) rootView.findViewById(R.id.head_bg);
        baseActivity.setHeaderBackGroud(titleBar.getTitleView(), headbg);
    }

    private void findView(View rootView) {
        // 获取说明内容部分
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.linner_common_loading);
        contentWebView = (WebView) rootView.findViewById(R.id.common_news_webview_content);

        setLoadData();
    }

    private void setLoadData() {
        // 获取url地址
        final String loadurl = ConstData.ShareUrl + "wap.aspx?id=" + newsInforId + "&app_id="
                + ((ConstData.APP_ID_FINAL != 0) ? ConstData.APP_ID_FINAL : ConstData.APP_ID) + "&flag=" + flag;


        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingLayout != null) {
                    // Hiding is posted to the loading layout's message queue rather than run
                    // inline.
                    loadingLayout.post(new Runnable() {

                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    });
                }

                // Only the exact built address runs the script, and pages reached through links
                // don't. The script calls showSource on the object registered as "android" below.
                if (url.equals(loadurl)) {
                    view.loadUrl("javascript:window.android.showSource(document.body.innerHTML);");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 仅用小写形式判断扩展名，加载时保留原地址
                String lower = url.toLowerCase();
                // The lowercase copy is used only for the extension check, and a match anywhere in
                // the url, query string included, counts.
                if (lower.contains(".apk") || lower.contains(".zip") || lower.contains(".rar")) {

                    contentWebView.stopLoading();
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        baseActivity.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开此地址的应用，留在本页
                    }
                } else if (isSameOrigin(url, loadurl)) {
                    view.loadUrl(url);
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        baseActivity.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开此地址的应用，留在本页
                    }
                }

                // Always returns true, so the WebView never follows a link by itself; the branches
                // above decide where each url goes.
                return true;
            }
        });

        WebSettings webSettings = contentWebView.getSettings();
        //wideviewport 用于使网页和手机屏幕适配的关键
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        // JavaScript is needed for the showSource script run after loading and for calls into the
        // registered interface.
        webSettings.setJavaScriptEnabled(true);

        contentWebView.loadUrl(loadurl);

        JsObj jsObj = new JsObj(baseActivity, null, ShowNewImagesActivity.class);
        // The name "android" matches the window.android object that the page-finished script
        // calls.
        contentWebView.addJavascriptInterface(jsObj, "android");
    }

    /**
     * Compares scheme and host ignoring case, and the port exactly. Uri.getPort returns -1 when no
     * port is written, so an explicit default port doesn't match an omitted one. A url with no
     * host or no scheme is never same-origin.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String host = target.getHost();
        String scheme = target.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(base.getHost())
                && scheme.equalsIgnoreCase(base.getScheme())
                && target.getPort() == base.getPort();
    }

}
