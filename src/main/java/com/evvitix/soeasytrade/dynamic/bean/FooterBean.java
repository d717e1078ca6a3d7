/*
 * Describes one footer tab and the page behind it as plain serializable data. It holds a target
 * (typeID, flag, urlSite) like a menu button, a title and icon, a page background, a TopBean title
 * bar, a list of modules and a list of strings for their order. DynamicFootView_10030 builds each
 * tab from getIco and getTitle only. Setters store values as given, so unset ints are 0 and unset
 * references are null.
 */
package com.evvitix.soeasytrade.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A footer tab and its page (also the middle page): title bar, modules and their order.
 */
public class FooterBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int typeID;
	private String title;
	private int flag;
	private String urlSite;
	private String ico;
	private String page_bg;
	private TopBean topBean;
	private List<FooterMiddleBean> middleBeans;
	/**
	 * Kept apart from middleBeans, and nothing here ties its entries to that list, so whoever
	 * fills the bean must keep the two in step.
	 */
	private List<String> sortList;

	public int getTypeID() {
		return typeID;
	}

	public void setTypeID(int typeID) {
		this.typeID = typeID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getUrlSite() {
		return urlSite;
	}

	public void setUrlSite(String urlSite) {
		this.urlSite = urlSite;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getPage_bg() {
		return page_bg;
	}

	public void setPage_bg(String page_bg) {
		this.page_bg = page_bg;
	}

	public TopBean getTopBean() {
		return topBean;
	}

	public void setTopBean(TopBean topBean) {
		this.topBean = topBean;
	}

	public List<FooterMiddleBean> getMiddleBeans() {
		return middleBeans;
	}

	public void setMiddleBeans(List<FooterMiddleBean> middleBeans) {
		this.middleBeans = middleBeans;
	}

	public List<String> getSortList() {
		return sortList;
	}

	public void setSortList(List<String> sortList) {
		this.sortList = sortList;
	}
}
