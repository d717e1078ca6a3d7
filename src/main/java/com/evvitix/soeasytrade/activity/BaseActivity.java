/*
 * Applies a shared header theme: a text colour for the title and either a solid colour or an image
 * for the header background, both read from the static fields BaseApplication.headerFontColor and
 * headerColor. setHeaderColor saves the pair to the private preferences file "Header_bg", and
 * getHeaderColor copies the saved pair back into those statics. Only the one-argument
 * setHeaderBackGroud reloads the statics itself; the other overloads use whatever the statics
 * already hold. Each created activity also registers itself with BaseApplication.
 */
package com.evvitix.soeasytrade.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.BaseApplication;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((BaseApplication)getApplicationContext()).addActivity(this);
        super.onCreate(savedInstanceState);
    }

    public void setHeaderBackGroud(TextView titleBarText) {
        // 自定义公共头样式

        getHeaderColor();
        RelativeLayout headBg = (RelativeLayout) findViewById(R.id.head_bg);
        if (BaseApplication.headerFontColor != null && !BaseApplication.headerFontColor.equals("")) {
            // The font colour is read as RRGGBB hex pairs from its first six characters, so it
            // must hold at least six hex digits: "1A2B3C" gives red 0x1A=26, green 0x2B=43, blue
            // 0x3C=60.
            int red = Integer.parseInt(BaseApplication.headerFontColor.substring(0, 2), 16);
            int green = Integer.parseInt(BaseApplication.headerFontColor.substring(2, 4), 16);
            int blue = Integer.parseInt(BaseApplication.headerFontColor.substring(4, 6), 16);

            int color = Color.rgb(red, green, blue);
            titleBarText.setTextColor(color);
        }

        if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
            // Exactly six characters is a colour; a longer value is passed to SystemUtil.setImage
            // for the header view; one to five characters falls back to black. A null or empty
            // value leaves the header untouched.
            if (BaseApplication.headerColor.length() == 6) {

                int red = Integer.parseInt(BaseApplication.headerColor.substring(0, 2), 16);
                int green = Integer.parseInt(BaseApplication.headerColor.substring(2, 4), 16);
                int blue = Integer.parseInt(BaseApplication.headerColor.substring(4, 6), 16);

                int color = Color.rgb(red, green, blue);
                headBg.setBackgroundColor(color);
            } else if (BaseApplication.headerColor.length() >= 6) {
                SystemUtil.setImage(this, BaseApplication.headerColor, headBg);
            } else {
                headBg.setBackgroundColor(Color.BLACK);
            }

        }

    }

    /**
     * The background view comes from a caller-chosen id, and both parts are optional: a zero id or
     * a null text view skips that part.
     */
    public void setHeaderBackGroud(TextView titleBarText, int bgLayoutId) {
        // 自定义公共头样式

        View headBg = null;

        if (bgLayoutId != 0)
            headBg = findViewById(bgLayoutId);

        if (titleBarText != null) {
            if (BaseApplication.headerFontColor != null
                    && !BaseApplication.headerFontColor.equals("")) {
                int red = Integer.parseInt(BaseApplication.headerFontColor.substring(0, 2), 16);
                int green = Integer.parseInt(BaseApplication.headerFontColor.substring(2, 4), 16);
                int blue = Integer.parseInt(BaseApplication.headerFontColor.substring(4, 6), 16);

                int color = Color.rgb(red, green, blue);
                titleBarText.setTextColor(color);
            }
        }

        if (headBg != null) {
            if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
                if (BaseApplication.headerColor.length() == 6) {

                    int red = Integer.parseInt(BaseApplication.headerColor.substring(0, 2), 16);
                    int green = Integer.parseInt(BaseApplication.headerColor.substring(2, 4), 16);
                    int blue = Integer.parseInt(BaseApplication.headerColor.substring(4, 6), 16);

                    int color = Color.rgb(red, green, blue);
                    headBg.setBackgroundColor(color);
                } else if (BaseApplication.headerColor.length() >= 6) {
                    SystemUtil.setImage(this, BaseApplication.headerColor, headBg);
                } else {
                    headBg.setBackgroundColor(Color.BLACK);
                }

            }
        }

    }

    /**
     * The background view is passed in directly, and a null argument skips its part.
     */
    public void setHeaderBackGroud(TextView titleBarText, View headBg) {
        // 自定义公共头样式

        if (titleBarText != null) {
            if (BaseApplication.headerFontColor != null
                    && !BaseApplication.headerFontColor.equals("")) {
                int red = Integer.parseInt(BaseApplication.headerFontColor.substring(0, 2), 16);
                int green = Integer.parseInt(BaseApplication.headerFontColor.substring(2, 4), 16);
                int blue = Integer.parseInt(BaseApplication.headerFontColor.substring(4, 6), 16);

                int color = Color.rgb(red, green, blue);
                titleBarText.setTextColor(color);
            }
        }

        if (headBg != null) {
            if (BaseApplication.headerColor != null && !BaseApplication.headerColor.equals("")) {
                if (BaseApplication.headerColor.length() == 6) {

                    int red = Integer.parseInt(BaseApplication.headerColor.substring(0, 2), 16);
                    int green = Integer.parseInt(BaseApplication.headerColor.substring(2, 4), 16);
                    int blue = Integer.parseInt(BaseApplication.headerColor.substring(4, 6), 16);

                    int color = Color.rgb(red, green, blue);
                    headBg.setBackgroundColor(color);
                } else if (BaseApplication.headerColor.length() >= 6) {
                    SystemUtil.setImage(this, BaseApplication.headerColor, headBg);
                } else {
                    headBg.setBackgroundColor(Color.BLACK);
                }

            }
        }

    }

    public void setHeaderColor(String headerColor, String Head_font_color) {
        // The file and one key share the name "Header_bg". commit writes synchronously, so a
        // getHeaderColor call right after sees the new values.
        SharedPreferences preferences = getSharedPreferences("Header_bg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Header_bg", headerColor);
        editor.putString("Head_font_color", Head_font_color);
        editor.commit();
    }

    public void getHeaderColor() {
        SharedPreferences preferences = getSharedPreferences("Header_bg", Context.MODE_PRIVATE);
        // These defaults apply when nothing was saved: a black header with white title text.
        String Header_bg = preferences.getString("Header_bg", "000000");
        String Head_font_color = preferences.getString("Head_font_color", "FFFFFF");
        BaseApplication.headerColor = Header_bg;
        BaseApplication.headerFontColor = Head_font_color;

    }

}
