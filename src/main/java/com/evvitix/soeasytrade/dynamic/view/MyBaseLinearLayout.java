/*
 * Base layout for dynamic views that supplies two helpers. One paints the layout's own background
 * from an image URL or a hex color. The other styles a button made of a title, icon, background
 * view and optional shadow view according to a numeric button style. Subclasses call them after
 * inflating their content; both read hex colors as six-character RRGGBB strings and load images
 * through SystemUtil.setImage.
 */
package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.util.SystemUtil;

public class MyBaseLinearLayout extends LinearLayout{
	
	/**
	 * Package-visible context set by both constructors and used by setMyBackGroud to load the
	 * background image.
	 */
	Context mContext;
	private static final String TAG = "MyBaseLinearLayout";
	public MyBaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	
	public MyBaseLinearLayout(Context context) {
		super(context);
		this.mContext = context;
	}
	/**
	 * Both arguments are trimmed first, so neither may be null. A non-empty image URL wins over
	 * the color. A color is applied only when it is exactly six characters, e.g. "FF0000" gives
	 * pure red; any other length leaves the background untouched.
	 */
	void setMyBackGroud(String bgimage,String bgcolor){
		// 设置背景
		String bgImageUrl = bgimage.trim();
		String bgColorHex = bgcolor.trim();
		if (bgImageUrl != null && !bgImageUrl.equals("")) {//都设置了以背景图片为优先级
			SystemUtil.setImage(mContext, bgImageUrl, this);
		}
		else if(bgColorHex != null && !bgColorHex.equals("")){
			if(bgColorHex.length() == 6){
				int red = Integer.parseInt(bgColorHex.substring(0,2),16);
				int green = Integer.parseInt(bgColorHex.substring(2,4),16);
				int blue = Integer.parseInt(bgColorHex.substring(4,6),16);
				int irgb = Color.rgb(red, green, blue);
				this.setBackgroundColor(irgb);
			}
		}
	 }
	  /**
     *  按钮样式     1-logo+文字 2-文字+背景 3背景
     */
    public  void isShowYinYing(Context mContext, int btnStyle,String title,int titleAlign,TextView titleTxt,ImageView iconImage,
			String icon,View bgImage,String color,String bgUrl,View bgYinYing){
    	// A null title view skips all text handling, but the style switch below still runs.
    	if(titleTxt != null){
    		titleTxt.setText(title);// 标题
        	titleTxt.setGravity(Gravity.CENTER_VERTICAL);// 默认左对齐
        	titleTxt.setTextColor(Color.WHITE);
        	 int align = titleAlign;
        	 // Any alignment but 111 is turned into 2, so callers passing 1, 2 or 3 all get a
        	 // centered title; only 111 reaches its own case.
        	 if(align != 111){//除111外均按居中处理
        		 align = 2;
        	 }
        	 switch (align) {//1-左对齐 2-中 3-右
             case 1://左
            	 ViewGroup.LayoutParams textLp = titleTxt.getLayoutParams();
            	 if(textLp == null){
            		 textLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	 }
            	 ((ViewGroup.MarginLayoutParams) textLp).leftMargin = 10;
            	titleTxt.setGravity(Gravity.LEFT);
            	titleTxt.setGravity(Gravity.CENTER_VERTICAL);

             	 break;
             case 2: //中
            	 titleTxt.setGravity(Gravity.CENTER);
            	 break;
             case 3://右
            	 ViewGroup.LayoutParams textLp1 = titleTxt.getLayoutParams();
            	 if(textLp1 == null){
            		 textLp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	 }
            	 ((ViewGroup.MarginLayoutParams) textLp1).rightMargin = 10;
            	 titleTxt.setGravity(Gravity.RIGHT);
            	 titleTxt.setGravity(Gravity.CENTER_VERTICAL);

            	 break;
             case 111://未对齐默认左对齐
            	 titleTxt.setGravity(Gravity.LEFT);
            	 titleTxt.setGravity(Gravity.CENTER_VERTICAL);
            	 break;
        	 }
    	} 	
        // Any style other than 1, 2 or 3 leaves the icon, background and shadow views as they are;
        // only the title has been set above.
        switch (btnStyle) {
        case 1:// 背景颜色+logo
            // 背景色
            if (color != null && color.length() == 6) {
                int red = Integer.parseInt(color.substring(0, 2), 16);// 16进制转10进制转
                int green = Integer.parseInt(color.substring(2, 4), 16);
                int blue = Integer.parseInt(color.substring(4, 6), 16);
                int irgb = Color.rgb(red, green, blue);
                bgImage.setBackgroundColor(irgb);
            }
            if (iconImage != null && icon != null && !icon.equals("")) {
            	  SystemUtil.setImage(mContext,icon, iconImage);
            }

            // 阴影背景
            if (bgYinYing != null) {
                bgYinYing.setVisibility(View.GONE);
            }

            break;
        case 2:// 自定义背景
            // 背景取自定的字段
            if (bgImage != null) {
                // Styles 2 and 3 load the image from bgUrl, not from color; an empty URL leaves
                // the current background in place.
                if (bgUrl != null && !bgUrl.equals("")) {
                    SystemUtil.setImage(mContext,bgUrl, bgImage);
                }
            }
            // 阴影背景
            if (bgYinYing != null) {
                bgYinYing.setVisibility(View.VISIBLE);
            }
            if (iconImage != null) {
                // 隐藏图标
                iconImage.setVisibility(View.GONE);
            }
            break;
        case 3:
            if (bgImage != null) {
                // 背景
                bgImage.setVisibility(View.VISIBLE);
                if (bgUrl != null && !bgUrl.equals("")) {
                    SystemUtil.setImage(mContext,bgUrl, bgImage);
                }
            }
            if (titleTxt != null) {
                // 隐藏标题
                titleTxt.setVisibility(View.GONE);
            }
            if (bgYinYing != null) {
                // 取消阴影背景
                bgYinYing.setVisibility(View.GONE);
            }
            if (iconImage != null) {
                // 隐藏图标
                iconImage.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }
}
