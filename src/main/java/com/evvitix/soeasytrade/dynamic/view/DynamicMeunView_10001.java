package com.evvitix.soeasytrade.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.soeasytrade.dynamic.bean.Menus_0_Info;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态菜单 10001: menus three to a row, as many rows as needed. A tap goes to IMeunStartIntent.
 */
public class DynamicMeunView_10001 extends MyBaseLinearLayout {

    /** 菜单点击: opens the screen of the menu. */
    public interface IMeunStartIntent {
        void startIntent(Menus_0_Info menu);
    }

    public DynamicMeunView_10001(Context context) {
        super(context);
    }

    public DynamicMeunView_10001(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each slot is a third of the activity's screen width. The last row's unused slots are
     * invisible.
     */
    public DynamicMeunView_10001(Context context, List<Menus_0_Info> menus_0_Infos,
                                 Activity activity, final IMeunStartIntent listener,
                                 String bgimage, String bgcolor) {
        super(context);
        setOrientation(VERTICAL);
        int itemWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
        IDynamicMeunView click = new IDynamicMeunView() {
            @Override
            public void clickMeun(Menus_0_Info menu) {
                listener.startIntent(menu);
            }
        };
        if (menus_0_Infos != null) {
            // 每行三个
            for (int start = 0; start < menus_0_Infos.size(); start += 3) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.dynamic_left_item, this, false);
                List<MeunSlot> slots = new ArrayList<MeunSlot>();
                slots.add(slot(row, R.id.rl_left1, R.id.essenceImg1, R.id.tv_describe1, itemWidth));
                slots.add(slot(row, R.id.rl_left2, R.id.essenceImg2, R.id.tv_describe2, itemWidth));
                slots.add(slot(row, R.id.rl_left3, R.id.essenceImg3, R.id.tv_describe3, itemWidth));
                MeunSlot.fill(this, slots,
                        menus_0_Infos.subList(start, Math.min(start + 3, menus_0_Infos.size())), click);
                addView(row);
            }
        }
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** One slot of a row, sized to width: the slot is its background, essenceImg the icon. */
    private MeunSlot slot(View row, int slotId, int iconId, int titleId, int width) {
        View slot = row.findViewById(slotId);
        slot.getLayoutParams().width = width;
        return new MeunSlot(slot, slot, (ImageView) row.findViewById(iconId),
                (TextView) row.findViewById(titleId), null);
    }
}
