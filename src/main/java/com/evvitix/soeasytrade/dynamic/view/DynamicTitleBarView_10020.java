/*
 * Builds a text-only title bar. It inflates a layout, and when a TopBean was given it sets the
 * title text and horizontal alignment from the bean and colors the text and background from the
 * global header colors in BaseApplication. The back button is always hidden. Only the TopBean
 * constructor can style the bar, because topBean is assigned before initView runs and stays null
 * in the other constructors.
 */
package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.dynamic.bean.TopBean;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

/**
 * 纯文字标题栏
 */
public class DynamicTitleBarView_10020 extends LinearLayout {

    private TextView title;

    private TopBean topBean;

    public DynamicTitleBarView_10020(Context context) {
        super(context);
        initView(context);
    }

    public DynamicTitleBarView_10020(Context context, TopBean topBean) {
        super(context);
        this.topBean = topBean;
        initView(context);
    }

    public DynamicTitleBarView_10020(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_titlebar_layout_10020, this, true);
        title = (TextView) view.findViewById(R.id.title_bar_text);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_top_bg);
        if (topBean != null) {
            title.setText(topBean.getModule_Title());
            // Any value other than 1, 2 or 3 leaves the gravity from the layout unchanged.
            switch (topBean.getModule_Align()) {// 1左2中3右
                case 1:
                    title.setGravity(Gravity.LEFT);
                    break;
                case 2:
                    title.setGravity(Gravity.CENTER);
                    break;
                case 3:
                    title.setGravity(Gravity.RIGHT);
                    break;
            }
            // 设置菜单字体颜色
            if (BaseApplication.headerFontColor != null && !BaseApplication.headerFontColor.equals("")) {
                // Reads the first six characters as RRGGBB hex pairs, so "1A2B3C" gives red 26,
                // green 43 and blue 60. The string must hold at least six hex characters, or
                // substring or parseInt throws.
                int red = Integer.parseInt(BaseApplication.headerFontColor.substring(0, 2), 16);// 16进制转10进制转
                int green = Integer.parseInt(BaseApplication.headerFontColor.substring(2, 4), 16);
                int blue = Integer.parseInt(BaseApplication.headerFontColor.substring(4, 6), 16);
                int irgb = Color.rgb(red, green, blue);
                title.setTextColor(irgb);
            }
            // 设置背景
            if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
                // Exactly six characters is treated as a color. A longer value instead loads the
                // bean's module background image, and a shorter non-empty value falls back to
                // black.
                if (BaseApplication.headerColor.length() == 6) {
                    int red = Integer.parseInt(BaseApplication.headerColor.substring(0, 2), 16);// 16进制转10进制转
                    int green = Integer.parseInt(BaseApplication.headerColor.substring(2, 4), 16);
                    int blue = Integer.parseInt(BaseApplication.headerColor.substring(4, 6), 16);
                    int irgb = Color.rgb(red, green, blue);
                    rl.setBackgroundColor(irgb);
                } else if (BaseApplication.headerColor.length() >= 6) {
                    SystemUtil.setImage(context, topBean.getModule_bg(), rl);
                } else {
                    rl.setBackgroundColor(Color.BLACK);
                }
            }
        }
        Button back = (Button) view.findViewById(R.id.btn_top_back);
        back.setVisibility(View.GONE);//只显示标题

    }

    /**
     * 设置标题栏标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        // Usable after any constructor, since each one runs initView, which assigns title.
        this.title.setText(title);
    }

    public void setTitleText(int resid) {
        // Resolves the string resource by id before setting it as the title.
        this.title.setText(getResources().getString(resid));
    }

}
