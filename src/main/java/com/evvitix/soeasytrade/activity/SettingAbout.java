/*
 * Shows a titled web page. The title and url come from the intent extras, and the title bar's back
 * button finishes the activity. The shared header colours are applied, then SystemUtil loads the
 * url into the WebView along with the loading layout.
 */
package com.evvitix.soeasytrade.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evvitix.soeasytrade.header.view.CommonTitleBar;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

/**
 * 普通web界面的Activity
 */
public class SettingAbout extends BaseActivity {
    private CommonTitleBar titleBar;
    private WebView wvAbout;
    private LinearLayout rlLoad;

    private String title= null;
    private String url= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        
        Bundle b= getIntent().getExtras();
        // Both keys must be present for either value to be used. Otherwise the layout's default
        // title stays and no page loads.
        if (b!=null &&b.containsKey("title") && b.containsKey("url")) {
        	title=b.getString("title");
        	url=b.getString("url");
		}

        // 头标题栏
        titleBar= (CommonTitleBar) findViewById(R.id.view_titleber);
        
        if (!(title==null || title.equals(""))) {
			titleBar.setTitleText(title);
		}
        titleBar.setBackButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 自定义颜色设置
        setHeaderBackGroud(titleBar.getTitleView());

        rlLoad= (LinearLayout) findViewById(R.id.rl_load);
        wvAbout= (WebView) findViewById(R.id.wv_setting_about_content);


        if (!(url==null || url.equals(""))) {

			SystemUtil.setWebviewloadUrl(this,wvAbout,url, rlLoad);
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
