/*
 * Shows a pager of images passed in the launching intent, with a row of dot indicators that
 * follows the current page. onCreate inflates the layout and then runs loadTitleBar, findViews and
 * init in that order, because init needs the pager and dot container that findViews looks up. The
 * dot view built in init is kept in a field so the page-change listener can move its highlight.
 * The back button and the adapter's mainfinish callback both close the activity.
 */
package com.evvitix.soeasytrade.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.adapter.ShowImageSamplePagerAdapter;
import com.evvitix.soeasytrade.common.view.PointPageView;
import com.evvitix.soeasytrade.header.view.CommonTitleBar;
import com.evvitix.tradeshanghai.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;

public class ShowNewImagesActivity extends BaseActivity implements ShowImageSamplePagerAdapter.ISamplePager {
    public static final String KEY_IMAGES = "images";
    public static final String KEY_INDEX = "index";
    public static final String TAG = "ShowImagesActivity";

    private Context mContext;

    private ViewPager viewPager;/* 页卡内容 */
    private PointPageView pageView;
    private ShowImageSamplePagerAdapter adapter;
    private Button back;
    private List<String> images;
    /**
     * Page shown first. It stays 0 unless the intent carries an index extra that is in range.
     */
    private int index;//初始加载指定图片

	CommonTitleBar titleBar;
	LinearLayout viewGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_show_images);
        mContext = getApplicationContext();

        loadTitleBar();
        findViews();
        init();
    }

    private void loadTitleBar() {
        TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
        Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);

        titleBarText.setText("查看图片");
        titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setHeaderBackGroud(titleBarText);
    }


    private void findViews() {
        viewPager = (HackyViewPager) findViewById(R.id.guidePages);
        viewGroup = (LinearLayout) findViewById(R.id.viewGroup);

        titleBar = (CommonTitleBar) findViewById(R.id.showimagestitlebar);
        titleBar.setTitleText("查看图片");
        setHeaderBackGroud(titleBar.getTitleView());
        // This is the same back-button id that loadTitleBar already used, so this listener
        // replaces the earlier one. Both of them only finish the activity.
        back = (Button) findViewById(R.id.title_bar_btn_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void init() {
        if (images == null) {
            images = new ArrayList<String>();
        }
        Bundle bundle = getIntent().getExtras();
        // Without an images extra nothing is attached. The pager gets no adapter, the dot view
        // stays null and the images list stays empty.
        if (bundle != null && bundle.containsKey(KEY_IMAGES)) {
            images = bundle.getStringArrayList(KEY_IMAGES);
            if (bundle.containsKey(KEY_INDEX)) {
                index = bundle.getInt(KEY_INDEX);
                // An out-of-range index falls back to the first page. For example, index 5 with
                // three images becomes 0, and so does index -1.
                if (index < 0 || index >= images.size()) {
                    index = 0;
                }
            }

            // The activity passes itself as the ISamplePager callback, which is how the adapter
            // reaches mainfinish.
            adapter = new ShowImageSamplePagerAdapter(mContext, this, images);
            viewPager.setAdapter(adapter);

            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
            // 初始化引导图片列表
            adapter.notifyDataSetChanged();
            // The current item is set only after the adapter is attached, so the pager has pages
            // to jump to. The dots below start on the same index.
            viewPager.setCurrentItem(index);

            pageView = new PointPageView(mContext);
            pageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            // One dot is drawn per image, and the dot at the current index is drawn at the larger
            // select size.
            pageView.setPageSize(images.size());
            pageView.setPageIndex(index);
            pageView.setPointSize(mContext.getResources().getDimensionPixelSize(R.dimen.point_page_default_size));
            pageView.setSelectPointSize(mContext.getResources().getDimensionPixelSize(R.dimen.point_page_select_size));
            pageView.setColor(Color.GRAY);

            viewGroup.addView(pageView);
        }
    }

    // 翻页时同步指示点
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The null check covers the case where init returned without building the dot view
            // because no images extra was supplied.
            if (pageView != null) {
                pageView.setPageIndex(position);
            }
        }
    }

    /**
     * Adapter callback that closes the viewer.
     */
    @Override
    public void mainfinish() {
        finish();
    }
}
