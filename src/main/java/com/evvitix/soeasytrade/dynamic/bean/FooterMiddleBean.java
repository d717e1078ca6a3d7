/*
 * One module of a page as plain serializable data: an id string, two background values, a menu
 * list for the menu modules and an ad list for the ads module; setters keep the list references as
 * given.
 */
package com.evvitix.soeasytrade.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One module of a page: its id (Ads_10014, Menus_100xx), background and menus or ads.
 */
public class FooterMiddleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String module_id;
	private String module_bg;
	private String module_bgColor;
	/**
	 * If passed to a menu view, MeunSlot.fill treats a null list as zero entries and makes every
	 * slot invisible.
	 */
	private List<Menus_0_Info> menus_0_Infos;
	/**
	 * DynamicAdsView_10014.notifyDataSetChanged takes a list of this type and builds one page per
	 * ad.
	 */
	private List<Ads_0_Info> ads_0_Infos;

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getModule_bg() {
		return module_bg;
	}

	public void setModule_bg(String module_bg) {
		this.module_bg = module_bg;
	}

	public String getModule_bgColor() {
		return module_bgColor;
	}

	public void setModule_bgColor(String module_bgColor) {
		this.module_bgColor = module_bgColor;
	}

	public List<Menus_0_Info> getMenus_0_Infos() {
		return menus_0_Infos;
	}

	public void setMenus_0_Infos(List<Menus_0_Info> menus_0_Infos) {
		this.menus_0_Infos = menus_0_Infos;
	}

	public List<Ads_0_Info> getAds_0_Infos() {
		return ads_0_Infos;
	}

	public void setAds_0_Infos(List<Ads_0_Info> ads_0_Infos) {
		this.ads_0_Infos = ads_0_Infos;
	}
}
