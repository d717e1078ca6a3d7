package com.evvitix.soeasytrade.bean;

/**
 * An ad of a news list: the news id, its title, the module (flag) and the logo url in describes.
 */
public class AdvertModel {

	private int imageid;
	private String title;
	private int moduleID;
	private String describes;

	public int getImageid() {
		return imageid;
	}

	public void setImageid(int imageid) {
		this.imageid = imageid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getModuleID() {
		return moduleID;
	}

	public void setModuleID(int moduleID) {
		this.moduleID = moduleID;
	}

	public String getDescribes() {
		return describes;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}
}
