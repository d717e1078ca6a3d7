package com.evvitix.soeasytrade.dynamic.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu position of a menu module: the views that show a Menus_0_Info entry. Shared by the
 * menu modules, which all fill their slots the same way.
 */
class MeunSlot {

    /** The whole slot: hidden when unused, takes the clicks. */
    final View slot;
    /** 背景 */
    final View bgImage;
    /** 图标, may be null */
    final ImageView iconImage;
    /** 标题 */
    final TextView titleTxt;
    /** 阴影, may be null */
    final View yinying;
    /** Icon-and-title pane of slots with a second style (logo+text), else null. */
    final View iconPane;
    /** Title inside iconPane, else null. */
    final TextView iconTitleTxt;

    MeunSlot(View slot, View bgImage, ImageView iconImage, TextView titleTxt, View yinying) {
        this(slot, bgImage, iconImage, titleTxt, yinying, null, null);
    }

    MeunSlot(View slot, View bgImage, ImageView iconImage, TextView titleTxt, View yinying,
             View iconPane, TextView iconTitleTxt) {
        this.slot = slot;
        this.bgImage = bgImage;
        this.iconImage = iconImage;
        this.titleTxt = titleTxt;
        this.yinying = yinying;
        this.iconPane = iconPane;
        this.iconTitleTxt = iconTitleTxt;
    }

    /**
     * The four slots of the 10006 ids (rl_meun_10006_1..4 the slot and its background,
     * iv_meun_10006_1..4 the icon, txt_meun_10006_1..4 the title), found under root.
     */
    static List<MeunSlot> iconSlots(View root) {
        int[] rls = {R.id.rl_meun_10006_1, R.id.rl_meun_10006_2, R.id.rl_meun_10006_3, R.id.rl_meun_10006_4};
        int[] ivs = {R.id.iv_meun_10006_1, R.id.iv_meun_10006_2, R.id.iv_meun_10006_3, R.id.iv_meun_10006_4};
        int[] txts = {R.id.txt_meun_10006_1, R.id.txt_meun_10006_2, R.id.txt_meun_10006_3, R.id.txt_meun_10006_4};
        List<MeunSlot> slots = new ArrayList<MeunSlot>();
        for (int i = 0; i < rls.length; i++) {
            View slot = root.findViewById(rls[i]);
            slots.add(new MeunSlot(slot, slot, (ImageView) root.findViewById(ivs[i]),
                    (TextView) root.findViewById(txts[i]), null));
        }
        return slots;
    }

    /**
     * Shows menus in the slots in order: one entry per slot, entries past the last slot are
     * ignored and slots without an entry are made invisible. A click on a slot calls
     * listener.clickMeun with its entry; with a null listener the slots take no clicks.
     */
    static void fill(MyBaseLinearLayout owner, List<MeunSlot> slots, List<Menus_0_Info> menus,
                     final IDynamicMeunView listener) {
        int count = menus == null ? 0 : menus.size();
        for (int i = 0; i < slots.size(); i++) {
            MeunSlot s = slots.get(i);
            if (i >= count) {
                s.slot.setVisibility(View.INVISIBLE);
                continue;
            }
            final Menus_0_Info menu = menus.get(i);
            s.show(owner, menu);
            if (listener != null) {
                s.slot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickMeun(menu);
                    }
                });
            }
        }
    }

    /**
     * Styles the slot for one entry with isShowYinYing. A slot with an icon pane shows style 1
     * (logo+text) there and hides its bottom title; other styles hide the pane.
     */
    private void show(MyBaseLinearLayout owner, Menus_0_Info menu) {
        TextView title = titleTxt;
        if (iconPane != null) {
            if (menu.getBtnStyle() == 1) {
                titleTxt.setVisibility(View.GONE);
                title = iconTitleTxt;
            } else {
                iconPane.setVisibility(View.GONE);
            }
        }
        // 2: centred title
        owner.isShowYinYing(owner.getContext(), menu.getBtnStyle(), menu.getTitle(), 2, title,
                iconImage, menu.getIco(), bgImage, menu.getColor(), menu.getLogo(), yinying);
    }
}
