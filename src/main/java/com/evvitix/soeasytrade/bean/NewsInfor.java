/*
 * Plain holder for one news list entry. NewsInforTwo groups a page of these with the ads of the
 * same list. Fields start at Java defaults until set.
 */
package com.evvitix.soeasytrade.bean;

import java.util.List;

/**
 * One news item of a list; type is the news type it is stored under.
 */
public class NewsInfor {

	private int inforID;
	private String title;
	private String imgUrl;
	private String createTime;
	/**
	 * Click and reply counts are long, so a caller that stores them in an int must narrow them.
	 */
	private long clicks;
	private long replyNums;
	private String description;
	private int showType;
	private String source;
	/**
	 * Kept as an int even though its getter is named like a boolean.
	 */
	private int expand;
	/**
	 * Stays null until setImgList is called, so readers must check for null before iterating.
	 */
	private List<String> imgList;
	private int type;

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public long getClicks() {
		return clicks;
	}

	public void setClicks(long clicks) {
		this.clicks = clicks;
	}

	public long getReplyNums() {
		return replyNums;
	}

	public void setReplyNums(long replyNums) {
		this.replyNums = replyNums;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Returns the raw int despite the is- prefix; callers compare it as a number instead of
	 * testing it as a boolean.
	 */
	public int isExpand() {
		return expand;
	}

	public void setExpand(int expand) {
		this.expand = expand;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
