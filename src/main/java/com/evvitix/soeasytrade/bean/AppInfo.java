/*
 * Serializable holder for the app's version record. BaseApplication passes it as the "newInfo"
 * extra when it starts the download service. It has only plain getters and setters.
 */
package com.evvitix.soeasytrade.bean;

import java.io.Serializable;

/**
 * Version information of the app as get_app_info gives it.
 */
public class AppInfo implements Serializable {

	/**
	 * Fixed serialization id. Keep it when fields change, or a stored or passed instance written
	 * with the old class may fail to read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields start at Java defaults (0, false or null) until set, so a record missing a value
	 * reads as zero or null rather than failing.
	 */
	private int appId;
	private String appName;
	private int versionNum;
	private String version;
	private String updateTip;
	private String updateUrl;
	private String enterUrl;
	private String homeUrl;
	private boolean imgExpired;
	private String share;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(int versionNum) {
		this.versionNum = versionNum;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUpdateTip() {
		return updateTip;
	}

	public void setUpdateTip(String updateTip) {
		this.updateTip = updateTip;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getEnterUrl() {
		return enterUrl;
	}

	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}

	public boolean isImgExpired() {
		return imgExpired;
	}

	public void setImgExpired(boolean imgExpired) {
		this.imgExpired = imgExpired;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}
}
