package com.evvitix.soeasytrade.header.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.tradeshanghai.R;

/**
 * Common TitleBar
 */
public class CommonTitleBar extends LinearLayout {

	private Context context;
	private TextView titleTextView;
	private Button backButton;
	private LinearLayout titleClickLayout;

	public CommonTitleBar(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Used when the bar is declared in XML; both constructors go through init, so every field is
	 * set either way.
	 */
	public CommonTitleBar(Context context, AttributeSet attrs) {

		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Inflating with attachToRoot true makes the layout's views children of this bar, so the
		// findViewById calls below find them; running them before the inflate would leave every
		// field null.
		LayoutInflater.from(context).inflate(R.layout.common_titlebar_layout,
				this, true);
		titleTextView = (TextView) findViewById(R.id.title_bar_text);
		backButton = (Button) findViewById(R.id.title_bar_btn_back);
		titleClickLayout = (LinearLayout) findViewById(R.id.title_click_top);
	}

	/**
	 * 获取标题TextView
	 * 
	 * @return
	 */
	public TextView getTitleView() {
		return titleTextView;
	}

	/**
	 * Returns the same TextView as getTitleView.
	 */
	public TextView getWidgetTextView() {
		return titleTextView;
	}

	/**
	 * 隐藏返回按钮
	 */
	public void hideBackButton() {
		backButton.setVisibility(GONE);
	}

	/**
	 * 设置Title Bar字体颜色
	 * 
	 * @param color
	 */
	public void setTitleTextColor(int color) {
		titleTextView.setTextColor(color);
	}

	/**
	 * 
	 * @Title: setTitleText
	 * @param @param res 从资源文件中获取文字，Title bar。
	 */
	public void setTitleText(int res) {
		// res must be a string resource id; getString throws Resources.NotFoundException
		// otherwise.
		String strTitle = context.getResources().getString(res);
		titleTextView.setText(strTitle);
	}

	/**
	 * 
	 * @Title: setTitleText
	 * @param @param str 存储Title的内容。
	 */
	public void setTitleText(String str) {
		titleTextView.setText(str);
	}

	/**
	 * 
	 * @Title: setwidget_Button
	 * @Description:设置返回按钮的监听事件
	 * @param @param l 注册监听方法
	 */
	public void setwidget_Button(OnClickListener l) {
		// Same effect as setBackButtonClick: a view holds one click listener, so whichever of the
		// two is called last wins.
		backButton.setOnClickListener(l);
	}

	/**
	 * 
	 * set_Image_widget_TextView(显示返回按钮，并设置文字。). <br/>
	 * 
	 * @Title: set_Image_widget_TextView
	 * @param @param text 设置文字内容
	 */
	public void set_Image_widget_TextView(String text) {
		// Sets the title text, not the button's text.
		backButton.setVisibility(View.VISIBLE);
		titleTextView.setText(text);
	}

	/**
	 * 
	 * showBackButtonWithTitle(显示返回按钮，并于资源文件中获取文字)
	 * 
	 * @Title: showBackButtonWithTitle
	 * @param @param id
	 */
	public void showBackButtonWithTitle(int id) {
		backButton.setVisibility(View.VISIBLE);
		String strTitle = context.getResources().getString(id);
		titleTextView.setText(strTitle);
	}

	/**
	 * 设置标题区域的点击监听
	 * 
	 * @param l Listener
	 */
	public void set_LinearLayoutClick(OnClickListener l){
		titleClickLayout.setOnClickListener(l);
	}
	/**
	 * 设置返回按钮的文字
	 * 
	 * @param str 存储返回按钮内容
	 */
	public void set_widgetButtonText(String str) {
		backButton.setText(str);
	}
	/**
	 * 
	 * @Title: setBackButtonClick
	 * @Description: 设置返回按钮的监听事件
	 * @param @param l Listener
	 */
	public void setBackButtonClick(OnClickListener l){
		backButton.setOnClickListener(l);
	}
	/**
	 * 
	 * @Title: setWidgetButtonBG
	 * @Description: 设置返回按钮背景
	 * @param resid 存储resid
	 */
	public void setWidgetButtonBG(int resid){
		backButton.setBackgroundResource(resid);
	}
	
	/**
	 * 
	 * @Title: setTitleLayoutContent
	 * @Description: 添加view,替换控件。
	 * @param @param v 添加的view
	 */
	public void setTitleLayoutContent(View v){	
		// Hides the title text and appends v to the click area; each call adds another view rather
		// than replacing the last one.
		titleTextView.setVisibility(View.GONE);	
		titleClickLayout.addView(v);
	}

}
