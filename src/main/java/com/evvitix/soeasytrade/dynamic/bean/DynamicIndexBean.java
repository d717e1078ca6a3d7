/*
 * Holds the home screen settings as plain serializable data: four background or colour strings, a
 * shopping flag, one FooterBean for the middle page and a list of FooterBeans for the footer tabs.
 * Setters store what they are given with no checks or copies, so later edits to a list passed in
 * show through this bean. Unset fields stay null or false.
 */
package com.evvitix.soeasytrade.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home screen layout: colours, the middle page or the footer tabs.
 */
public class DynamicIndexBean implements Serializable {

	/**
	 * Fixed at 1, so Java serialization does not reject saved instances after compatible field
	 * changes; fields added since then read back as their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private String control_bg;
	private String header_bg;
	private String head_font_color;
	private String page_bg;
	private boolean is_shopping;
	/**
	 * The same type as each footer tab, so the middle page carries its own title bar, modules and
	 * module order just as a tab does.
	 */
	private FooterBean middleBean;
	private List<FooterBean> footerBeans;

	public String getControl_bg() {
		return control_bg;
	}

	public void setControl_bg(String control_bg) {
		this.control_bg = control_bg;
	}

	public String getHeader_bg() {
		return header_bg;
	}

	public void setHeader_bg(String header_bg) {
		this.header_bg = header_bg;
	}

	public String getHead_font_color() {
		return head_font_color;
	}

	public void setHead_font_color(String head_font_color) {
		this.head_font_color = head_font_color;
	}

	public String getPage_bg() {
		return page_bg;
	}

	public void setPage_bg(String page_bg) {
		this.page_bg = page_bg;
	}

	public boolean isIs_shopping() {
		return is_shopping;
	}

	public void setIs_shopping(boolean is_shopping) {
		this.is_shopping = is_shopping;
	}

	public FooterBean getMiddleBean() {
		return middleBean;
	}

	public void setMiddleBean(FooterBean middleBean) {
		this.middleBean = middleBean;
	}

	public List<FooterBean> getFooterBeans() {
		return footerBeans;
	}

	public void setFooterBeans(List<FooterBean> footerBeans) {
		this.footerBeans = footerBeans;
	}
}
