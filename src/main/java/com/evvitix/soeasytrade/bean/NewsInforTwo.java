package com.evvitix.soeasytrade.bean;

import java.util.List;

/**
 * One page of a news list with the ads of its type.
 */
public class NewsInforTwo {

	private List<NewsInfor> infors;
	private List<AdvertModel> advertModels;

	public List<NewsInfor> getInfors() {
		return infors;
	}

	public void setInfors(List<NewsInfor> infors) {
		this.infors = infors;
	}

	public List<AdvertModel> getAdvertModels() {
		return advertModels;
	}

	public void setAdvertModels(List<AdvertModel> advertModels) {
		this.advertModels = advertModels;
	}
}
