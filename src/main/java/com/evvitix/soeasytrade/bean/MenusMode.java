package com.evvitix.soeasytrade.bean;

/**
 * A menu or footer entry: the id, its title, the flag that picks the screen and its url.
 */
public class MenusMode {

	private int id;
	private String name;
	private int flag;
	private String urlSite;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
}
