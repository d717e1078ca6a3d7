/*
 * Holds one news channel's id and display name. The id is a long, while NewsInfor keeps its type
 * as an int.
 */
package com.evvitix.soeasytrade.bean;

/**
 * A news type (channel).
 */
public class NewsTypes {

	private long typeID;
	private String typeName;

	public long getTypeID() {
		return typeID;
	}

	public void setTypeID(long typeID) {
		this.typeID = typeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
