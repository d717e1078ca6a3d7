package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.tradeshanghai.R;

import java.util.List;

/**
 * 动态菜单 10009: four icon menus in a row.
 */
public class DynamicMeunView_10009 extends MyBaseLinearLayout {

    public DynamicMeunView_10009(Context context) {
        super(context);
    }

    public DynamicMeunView_10009(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No listener is given, so the menus are shown but take no clicks; no module background.
     */
    public DynamicMeunView_10009(Context context, List<Menus_0_Info> menus_0_Infos) {
        super(context);
        init(menus_0_Infos, null);
    }

    /** 初始化: inflates the layout and fills its slots. */
    private void init(List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener) {
        LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10009, this);
        MeunSlot.fill(this, MeunSlot.iconSlots(this), menus_0_Infos, listener);
    }

}
