/*
 * Holds one key/value pair; getStrData adds each pair as a request property named by its key.
 */
package com.evvitix.soeasytrade.web;

/**
 * webservice参数Model
 */
public class WebParameterModel {
	private String pkey;
	private Object pvalue;

	public WebParameterModel(String key, Object value) {
		this.pkey = key;
		this.pvalue = value;
	}

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public Object getPvalue() {
		return pvalue;
	}

	public void setPvalue(Object pvalue) {
		this.pvalue = pvalue;
	}
}
