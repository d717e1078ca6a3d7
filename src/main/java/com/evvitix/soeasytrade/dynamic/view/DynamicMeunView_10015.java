/*
 * Builds a four-slot menu strip. The full constructor stores the menu list and listener, inflates
 * a layout holding four background images, icons and titles, and binds the first four menu entries
 * to those slots through the inherited isShowYinYing, using each entry's own button style. It then
 * applies the strip background through setMyBackGroud. Clicking a slot's background image hands
 * that slot's menu entry to the listener.
 */
package com.evvitix.soeasytrade.dynamic.view;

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
 * 动态菜单
 */
public class DynamicMeunView_10015 extends MyBaseLinearLayout {

    /**
     * Parallel lists indexed by slot 0 to 3, filled in layout order by init; the same index in
     * each list refers to one menu position.
     */
    private List<ImageView> bgImages = new ArrayList<ImageView>();
    private List<ImageView> iconImages = new ArrayList<ImageView>();
    private List<TextView> titleViews = new ArrayList<TextView>();

    private IDynamicMeunView listener;// 动态菜单标题监听
    private List<Menus_0_Info> menus_0_Infos;
    /**
     * Shadows the base class field of the same name; it must be set before init runs, which the
     * full constructor does.
     */
    private Context mContext;

    /**
     * Neither this nor the AttributeSet constructor calls init, so nothing is inflated and the
     * slot lists stay empty.
     */
    public DynamicMeunView_10015(Context context) {
        super(context);
    }

    public DynamicMeunView_10015(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicMeunView_10015(Context context,
                                 List<Menus_0_Info> menus_0_Infos, IDynamicMeunView listener,
                                 String bgimage, String bgcolor) {
        super(context);
        this.mContext = context;
        this.menus_0_Infos = menus_0_Infos;
        this.listener = listener;
        init();
        setMyBackGroud(bgimage, bgcolor);//设置背景
    }

    /** 初始化 */
    private void init() {
        LayoutInflater.from(mContext).inflate(
                R.layout.dynamic_meun_view_10015, this);
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_1));
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_2));
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_3));
        bgImages.add((ImageView) findViewById(R.id.iv_meun_10015_bg_4));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_1));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_2));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_3));
        iconImages.add((ImageView) findViewById(R.id.iv_meun_10015_icon_4));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_1));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_2));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_3));
        titleViews.add((TextView) findViewById(R.id.txt_meun_10015_4));
        // A null list or fewer than four entries leaves every slot unbound. With six entries only
        // the first four are used, because the loop stops once the index reaches the number of
        // background views.
        if (menus_0_Infos != null && menus_0_Infos.size() >= 4) {
            int i = 0;
            for (final Menus_0_Info menus : menus_0_Infos) {
                // 布局中只有4个菜单位置
                if (i >= bgImages.size()) {
                    break;
                }
                iconImages.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
                bgImages.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Alignment 2 is passed, which isShowYinYing renders centered; the entry's logo
                // goes in as the background image URL.
                isShowYinYing(mContext, menus.getBtnStyle(),
                 menus.getTitle(), 2, titleViews.get(i), iconImages.get(i),
                 menus.getIco(), bgImages.get(i), menus.getColor(),menus.getLogo(), null);
                // The listener is read at click time, so a null listener makes the click do
                // nothing.
                bgImages.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.clickMeun(menus);
                        }
                    }
                });
                i++;
            }
        }
    }

}
