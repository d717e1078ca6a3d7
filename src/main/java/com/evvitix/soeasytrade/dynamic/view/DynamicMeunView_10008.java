package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.tradeshanghai.R;

import java.util.List;

/**
 * 动态菜单 10008: four icon menus in a 2x2 grid.
 */
public class DynamicMeunView_10008 extends MyBaseLinearLayout {

    public DynamicMeunView_10008(Context context) {
        super(context);
    }

    public DynamicMeunView_10008(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * moduleId is the module number the caller passes; the layout is fixed, so it is not used.
     */
    public DynamicMeunView_10008(Context context,
                             List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener,
                             String bgimage, String bgcolor, final int moduleId) {
        super(context);
        init(menus_0_Infos, listener);
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** 初始化: inflates the layout and fills its slots. */
    private void init(List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener) {
        LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10008, this);
        MeunSlot.fill(this, MeunSlot.iconSlots(this), menus_0_Infos, listener);
    }

}
