/*
 * One menu button as plain serializable data: where a tap leads (typeID, flag, urlSite), its
 * title, a button style number and three look values (ico, color, logo). MeunSlot shows one of
 * these per slot and passes the whole object to the click listener.
 */
package com.evvitix.soeasytrade.dynamic.bean;

import java.io.Serializable;

/**
 * One menu button: its target (typeID, flag, urlSite) and style.
 */
public class Menus_0_Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private int typeID;
	private String title;
	private int flag;
	private String urlSite;
	/**
	 * MeunSlot reads 1 as the logo+text style: on a slot with an icon pane, 1 shows that pane and
	 * moves the title into it, and any other value hides the pane; the number is also passed on to
	 * isShowYinYing.
	 */
	private int btnStyle;
	private String ico;
	/**
	 * ico, color and logo are passed unchanged to isShowYinYing together with the slot's
	 * background, icon and shadow views.
	 */
	private String color;
	private String logo;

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

	public int getBtnStyle() {
		return btnStyle;
	}

	public void setBtnStyle(int btnStyle) {
		this.btnStyle = btnStyle;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
