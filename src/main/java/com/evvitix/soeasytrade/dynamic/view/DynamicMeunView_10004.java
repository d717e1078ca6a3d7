/*
 * Shows five menus from one inflated layout: two stacked on the left and three on the right. The
 * full constructor builds the slots in the order left_1, left_2, right_1, right_2, right_3, so
 * MeunSlot.fill puts entries 0 to 4 there, and then sets the module background; the short
 * constructors inflate nothing. right_1 and right_3 have a second logo+text pane chosen by
 * btnStyle, while the other three use one style only.
 */
package com.evvitix.soeasytrade.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态菜单 10004: two menus stacked on the left (left_1, left_2), three on the right (right_1..3).
 */
public class DynamicMeunView_10004 extends MyBaseLinearLayout {

    public DynamicMeunView_10004(Context context) {
        super(context);
    }

    public DynamicMeunView_10004(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicMeunView_10004(Context context,
                             List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener,
                             String bgimage, String bgcolor) {
        super(context);
        init(menus_0_Infos, listener);
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** 初始化: inflates the layout and fills its slots. */
    private void init(List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener) {
        // Attached to this view so the lookups below find its ids.
        LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10004, this);
        List<MeunSlot> slots = new ArrayList<MeunSlot>();
        // Entry 0: a plain slot with background, title and shadow, and no icon.
        slots.add(new MeunSlot(findViewById(R.id.ll_meun_10004_left_1),
                findViewById(R.id.iv_meun_10004_left_1), null,
                (TextView) findViewById(R.id.txt_meun_10004_left_1),
                findViewById(R.id.iv_meun_10004_yinying_left_1)));
        // Entry 1, wired like left_1.
        slots.add(new MeunSlot(findViewById(R.id.ll_meun_10004_left_2),
                findViewById(R.id.iv_meun_10004_left_2), null,
                (TextView) findViewById(R.id.txt_meun_10004_left_2),
                findViewById(R.id.iv_meun_10004_yinying_left_2)));
        // Entry 2: the style-1 layout is the slot. With btnStyle 1 the bottom title is hidden and
        // the title goes into the style-2 frame's text; otherwise that frame is hidden.
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10004_right_1_style1),
                findViewById(R.id.iv_meun_10004_right_1),
                (ImageView) findViewById(R.id.iv_meun_10004_icon_right_1),
                (TextView) findViewById(R.id.txt_meun_10004_right_yinying_1),
                findViewById(R.id.iv_meun_10004_right_yinying_1),
                findViewById(R.id.fl_meun_10004_right_1_style2),
                (TextView) findViewById(R.id.txt_meun_10004_icon_right_1)));
        // Entry 3: a plain slot, so its btnStyle switches no pane.
        slots.add(new MeunSlot(findViewById(R.id.ll_meun_10004_right_2),
                findViewById(R.id.iv_meun_10004_right_2), null,
                (TextView) findViewById(R.id.txt_meun_10004_right_2),
                findViewById(R.id.iv_meun_10004_yinying_right_2)));
        // Entry 4, wired like right_1 with its own style-2 frame.
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10004_right_3_style1),
                findViewById(R.id.iv_meun_10004_right_3),
                (ImageView) findViewById(R.id.iv_meun_10004_icon_right_3),
                (TextView) findViewById(R.id.txt_meun_10004_right_yinying_3),
                findViewById(R.id.iv_meun_10004_right_yinying_3),
                findViewById(R.id.fl_meun_10004_right_3_style2),
                (TextView) findViewById(R.id.txt_meun_10004_icon_right_3)));
        // Example: three entries fill left_1, left_2 and right_1, while right_2 and right_3 turn
        // invisible and keep their space; a sixth entry and any after it are ignored.
        MeunSlot.fill(this, slots, menus_0_Infos, listener);
    }

}
