/*
 * Shows three menus in a row from one inflated layout. The full constructor wraps the layout's
 * three parts as MeunSlots and fills them from entries 0, 1 and 2 through MeunSlot.fill. It then
 * sets the module background. The short constructors inflate nothing.
 */
package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态菜单 10005: three menus in a row.
 */
public class DynamicMeunView_10005 extends MyBaseLinearLayout {

    public DynamicMeunView_10005(Context context) {
        super(context);
    }

    public DynamicMeunView_10005(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicMeunView_10005(Context context,
                             List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener,
                             String bgimage, String bgcolor) {
        super(context);
        init(menus_0_Infos, listener);
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** 初始化: inflates the layout and fills its slots. */
    private void init(List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener) {
        // Attached to this view so the findViewById calls below reach its ids.
        LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10005, this);
        List<MeunSlot> slots = new ArrayList<MeunSlot>();
        // For each slot, the rl layout hides and takes clicks, its iv view is the background,
        // there is no icon, and the yinying view is the shadow.
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10005_1),
                findViewById(R.id.iv_meun_10005_1), null,
                (TextView) findViewById(R.id.txt_meun_10005_1),
                findViewById(R.id.iv_meun_10005_yinying_1)));
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10005_2),
                findViewById(R.id.iv_meun_10005_2), null,
                (TextView) findViewById(R.id.txt_meun_10005_2),
                findViewById(R.id.iv_meun_10005_yinying_2)));
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10005_3),
                findViewById(R.id.iv_meun_10005_3), null,
                (TextView) findViewById(R.id.txt_meun_10005_3),
                findViewById(R.id.iv_meun_10005_yinying_3)));
        // Example: with two entries the third slot turns invisible but keeps its width, so the
        // first two stay where they are; a fourth entry is ignored.
        MeunSlot.fill(this, slots, menus_0_Infos, listener);
    }

}
