/*
 * Shows two menus side by side from one inflated layout. The full constructor inflates that layout
 * into this view and wraps its left and right parts as MeunSlots. MeunSlot.fill then shows entry 0
 * on the left and entry 1 on the right, and the module background is set last. The two short
 * constructors inflate nothing, so such a view stays empty.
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
 * 动态菜单 10002: two menus side by side (left, right).
 */
public class DynamicMeunView_10002 extends MyBaseLinearLayout {

    public DynamicMeunView_10002(Context context) {
        super(context);
    }

    public DynamicMeunView_10002(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicMeunView_10002(Context context,
                             List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener,
                             String bgimage, String bgcolor) {
        super(context);
        init(menus_0_Infos, listener);
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** 初始化: inflates the layout and fills its slots. */
    private void init(List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener) {
        // The layout is attached to this view, which lets the findViewById calls below reach its
        // ids.
        LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10002, this);
        List<MeunSlot> slots = new ArrayList<MeunSlot>();
        // Left slot: the outer layout hides and takes clicks, its image view is the background,
        // there is no icon, and the shadow view is yinying.
        slots.add(new MeunSlot(findViewById(R.id.ll_meun_10002_left),
                findViewById(R.id.iv_meun_10002_left), null,
                (TextView) findViewById(R.id.txt_meun_10002_left),
                findViewById(R.id.iv_meun_10002_yinying_1)));
        // Right slot, built like the left; it shows the second entry.
        slots.add(new MeunSlot(findViewById(R.id.ll_meun_10002_right),
                findViewById(R.id.iv_meun_10002_right), null,
                (TextView) findViewById(R.id.txt_meun_10002_right),
                findViewById(R.id.iv_meun_10002_yinying_2)));
        // With one entry the right slot turns invisible but keeps its space, and with none both
        // do; entries after the second are ignored, and a null listener leaves both unclickable.
        MeunSlot.fill(this, slots, menus_0_Infos, listener);
    }

}
