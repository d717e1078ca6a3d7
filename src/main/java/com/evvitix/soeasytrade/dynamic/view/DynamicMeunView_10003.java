/*
 * Shows three menus from one inflated layout: two small ones stacked on the left and a large one
 * on the right. The full constructor fills left_1, left_2 and right from entries 0, 1 and 2
 * through MeunSlot.fill, then sets the module background; the short constructors inflate nothing.
 * The two left slots carry a second logo+text pane, so their look depends on each entry's
 * btnStyle, while the right slot always uses its one style.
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
 * 动态菜单 10003: two small menus stacked on the left (left_1, left_2), one large on the right.
 */
public class DynamicMeunView_10003 extends MyBaseLinearLayout {

    public DynamicMeunView_10003(Context context) {
        super(context);
    }

    public DynamicMeunView_10003(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * moduleId is the module number the caller passes; the layout is fixed, so it is not used.
     */
    public DynamicMeunView_10003(Context context,
                             List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener,
                             String bgimage, String bgcolor, final int moduleId) {
        super(context);
        init(menus_0_Infos, listener);
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** 初始化: inflates the layout and fills its slots. */
    private void init(List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener) {
        // Attached to this view so the lookups below find the layout's ids.
        LayoutInflater.from(mContext).inflate(R.layout.dynamic_meun_view_10003, this);
        List<MeunSlot> slots = new ArrayList<MeunSlot>();
        // The style-1 layout is the slot that hides and takes clicks, and the style-2 frame is its
        // icon pane. For an entry with btnStyle 1, MeunSlot.show hides the yinying title and
        // writes the title into txt_meun_10003_icon_left_1; for any other style it hides the
        // frame.
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10003_left_1_style1),
                findViewById(R.id.iv_meun_10003_left_1),
                (ImageView) findViewById(R.id.iv_meun_10003_icon_left_1),
                (TextView) findViewById(R.id.txt_meun_10003_left_yinying_1),
                findViewById(R.id.iv_meun_10003_left_yinying_1),
                findViewById(R.id.fl_meun_10003_left_1_style2),
                (TextView) findViewById(R.id.txt_meun_10003_icon_left_1)));
        // Second left slot, wired like the first, for entry 1.
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10003_left_2_style1),
                findViewById(R.id.iv_meun_10003_left_2),
                (ImageView) findViewById(R.id.iv_meun_10003_icon_left_2),
                (TextView) findViewById(R.id.txt_meun_10003_left_yinying_2),
                findViewById(R.id.iv_meun_10003_left_yinying_2),
                findViewById(R.id.fl_meun_10003_left_2_style2),
                (TextView) findViewById(R.id.txt_meun_10003_icon_left_2)));
        // Right slot for entry 2 with no icon pane, so btnStyle does not change which title or
        // pane it shows.
        slots.add(new MeunSlot(findViewById(R.id.rl_meun_10003_right),
                findViewById(R.id.iv_meun_10003_right), null,
                (TextView) findViewById(R.id.txt_meun_10003_right_yinying_1),
                findViewById(R.id.iv_meun_10003_right_yinying_1)));
        // Example: two entries fill left_1 and left_2 and make the right slot invisible while it
        // keeps its space; a fourth entry would be ignored.
        MeunSlot.fill(this, slots, menus_0_Infos, listener);
    }

}
