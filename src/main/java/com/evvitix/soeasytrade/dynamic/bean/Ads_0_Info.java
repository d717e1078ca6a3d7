package com.evvitix.soeasytrade.dynamic.bean;

import java.io.Serializable;

/**
 * One ad of an ad module: the flag and news id it opens, its title and image url.
 */
public class Ads_0_Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private int flag;
	private int inforID;
	private String title;
	private String image;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getInforID() {
		return inforID;
	}

	public void setInforID(int inforID) {
		this.inforID = inforID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
