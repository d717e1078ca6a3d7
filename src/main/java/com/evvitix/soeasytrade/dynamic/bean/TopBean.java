/*
 * A page's title bar as plain serializable data, held by FooterBean: an id, a title, an int
 * alignment and a background, stored by the setters without checks.
 */
package com.evvitix.soeasytrade.dynamic.bean;

import java.io.Serializable;

/**
 * The title bar of a page.
 */
public class TopBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String module_id;
	private String module_Title;
	private int module_Align;
	private String module_bg;

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getModule_Title() {
		return module_Title;
	}

	public void setModule_Title(String module_Title) {
		this.module_Title = module_Title;
	}

	public int getModule_Align() {
		return module_Align;
	}

	public void setModule_Align(int module_Align) {
		this.module_Align = module_Align;
	}

	public String getModule_bg() {
		return module_bg;
	}

	public void setModule_bg(String module_bg) {
		this.module_bg = module_bg;
	}
}
