package com.evvitix.soeasytrade.dynamic.view;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;

/**
 * 动态菜单点击事件
 */
public interface IDynamicMeunView {
	//menus 点击事件动作
	void clickMeun(Menus_0_Info menu);
}
