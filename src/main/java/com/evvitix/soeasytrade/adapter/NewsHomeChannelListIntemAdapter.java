/*
 * Binds news items to list rows, choosing one of three row layouts per item from its show type:
 * thumbnail with abstract, title only, or title with three images. Row views are recycled through
 * a HomeChannel holder stored as each view's tag. getItemViewType keeps every recycled view paired
 * with the layout it was inflated from, so the holder always has the fields the binding code uses.
 * Pictures go through setImage, which either passes the URL to the shared async loader or shows
 * the default drawable.
 */
package com.evvitix.soeasytrade.adapter;

import android.app.LocalActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.soeasytrade.bean.NewsInfor;
import com.evvitix.soeasytrade.dynamic.view.DynamicAdsView_10014;
import com.evvitix.soeasytrade.util.AsyncNewImageLoader;
import com.evvitix.soeasytrade.util.SystemUtil;
import com.evvitix.tradeshanghai.R;

import java.util.List;

public class NewsHomeChannelListIntemAdapter extends BaseAdapter implements DynamicAdsView_10014.AdvertisementOnclik {

    private Context context;

    private AsyncNewImageLoader mAsyncNewImageLoader;

    /**
     * The caller's list is kept by reference, so later changes to it appear once the adapter is
     * told its data changed.
     */
    private List<NewsInfor> infors;
    LocalActivityManager manager = null;

    private static final String TAG = "HomeChannelListIntemAdapter";

    private LayoutInflater inflater;

    // 显示新闻简介
    private static final int SHOW_TITLE_JIANJIE = 1;
    // 显示标题
    private static final int SHOW_TITLE = 2;
    // 显示图集
    private static final int SHOW_TITLE_IMGS = 3;
    /**
     * The value is four, not three, because show types are used directly as view-type indices, and
     * the list needs each index below this count. Types 1 to 3 fit, and index 0 is never used.
     */
    private static final int VIEWTYPECOUNT = 4;

    public NewsHomeChannelListIntemAdapter(Context context, List<NewsInfor> infors) {
        this.context = context;
        mAsyncNewImageLoader = new AsyncNewImageLoader(context);
        inflater = LayoutInflater.from(context);
        this.infors = infors;
    }

    /**
     * The show type must be 1, 2 or 3, since those are the only types getView inflates a layout
     * for.
     */
    public int getItemViewType(int position) {
    	return infors.get(position).getShowType();
    }
    
    public int getViewTypeCount() {
        return VIEWTYPECOUNT;   
    }

    @Override
    public int getCount() {
        return infors.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the NewsInfor; code that needs the item reads it from
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        NewsInfor news = infors.get(position);

        HomeChannel channel;

        // A layout is inflated only when no view is offered for reuse. Holder fields that the
        // chosen layout lacks stay null.
        if (convertView == null) {
            channel = new HomeChannel();
            switch (type) {
                case SHOW_TITLE_JIANJIE:
                    convertView = inflater.inflate(R.layout.news_news_list_item, null);
                    channel.list_item_image = (ImageView) convertView.findViewById(R.id.list_item_image);
                    channel.list_title_text = (TextView) convertView.findViewById(R.id.list_title_text);
                    channel.list_abstract_text = (TextView) convertView.findViewById(R.id.list_abstract_text);
                    channel.list_news_id = (TextView) convertView.findViewById(R.id.news_id);
                    channel.tv_source = (TextView) convertView.findViewById(R.id.tv_laiyuan);
                    channel.tvFabuTime = (TextView) convertView.findViewById(R.id.tv_fabu_time);
                    channel.rl_Is_expand=(RelativeLayout)convertView.findViewById(R.id.rl_Is_expand);
                    break;
                case SHOW_TITLE:
                    convertView = inflater.inflate(R.layout.new_list_text_item, null);
                    channel.list_news_id = (TextView) convertView.findViewById(R.id.news_id);
                    channel.list_title_text = (TextView) convertView.findViewById(R.id.tv_new_list_title);
                    channel.tv_source = (TextView) convertView.findViewById(R.id.tv_laiyuan);
                    channel.tvFabuTime = (TextView) convertView.findViewById(R.id.tv_fabu_time);
                    channel.rl_Is_expand=(RelativeLayout)convertView.findViewById(R.id.rl_Is_expand);
                    break;
                case SHOW_TITLE_IMGS:
                    convertView = inflater.inflate(R.layout.photo_list_item_small, null);
                    channel.list_news_id = (TextView) convertView.findViewById(R.id.news_id);
                    channel.photo_title_text = (TextView) convertView.findViewById(R.id.photo_title_text);
                    channel.left_image = (ImageView) convertView.findViewById(R.id.left_image);
                    channel.mid_image = (ImageView) convertView.findViewById(R.id.mid_image);
                    channel.right_image = (ImageView) convertView.findViewById(R.id.right_image);
                    channel.tv_source = (TextView) convertView.findViewById(R.id.tv_laiyuan);
                    channel.tvFabuTime = (TextView) convertView.findViewById(R.id.tv_fabu_time);
                    channel.rl_Is_expand = (RelativeLayout) convertView.findViewById(R.id.rl_Is_expand);
                    break;

            }
            convertView.setTag(channel);
        } else {
            // A recycled view always comes from a row of the same type, so its holder already has
            // the fields this type binds.
            channel = (HomeChannel) convertView.getTag();
        }
        // All three layouts contain the expand panel, so this runs before the per-type binding. A
        // value of 1 shows the panel and any other value hides it, which also resets a recycled
        // row.
        if(news.isExpand() == 1) {
             channel.rl_Is_expand.setVisibility(View.VISIBLE);
         } else {
             channel.rl_Is_expand.setVisibility(View.GONE);
         }
        switch (type) {
            case SHOW_TITLE_JIANJIE:
                if (news != null) {
                    String imgString = news.getImgUrl();
                    // setImage runs on every bind, even with an empty URL, so a recycled row never
                    // keeps the previous item's picture.
                    setImage(imgString, channel.list_item_image);
                    channel.list_title_text.setText(news.getTitle());
                    channel.list_abstract_text.setText(SystemUtil.getFromHtmlString(news.getDescription()));
                    // The id is turned into a string first, because passing an int to setText
                    // would be read as a resource id.
                    channel.list_news_id.setText(news.getInforID() + "");
                    channel.tv_source.setText(news.getSource());
                    channel.tvFabuTime.setText(news.getCreateTime());
                }
                break;
            case SHOW_TITLE:
                if (news != null) {
                    channel.list_news_id.setText(news.getInforID() + "");

                    channel.list_title_text.setText(news.getTitle());
                    channel.tv_source.setText(news.getSource());
                    channel.tvFabuTime.setText(news.getCreateTime());
                }

                break;
            case SHOW_TITLE_IMGS:
                if (news != null) {
                    // Images are set only when exactly three URLs are present. Otherwise the three
                    // views show the default image.
                    if (news.getImgList() != null && news.getImgList().size() == 3) {
                        setImage(news.getImgList().get(0), channel.left_image);
                        setImage(news.getImgList().get(1), channel.mid_image);
                        setImage(news.getImgList().get(2), channel.right_image);
                    } else {
                        setImage(null, channel.left_image);
                        setImage(null, channel.mid_image);
                        setImage(null, channel.right_image);
                    }

                    channel.list_news_id.setText(news.getInforID() + "");

                    channel.photo_title_text.setText(news.getTitle());
                    channel.tv_source.setText(news.getSource());
                    channel.tvFabuTime.setText(news.getCreateTime());
                }
                break;

        }
        return convertView;
    }

    /**
     * 
     * @param imgString
     *            图片地址
     * @param imageView
     *            图片位置
     */
    void setImage(String imgString, ImageView imageView) {
        // 网络地址
        if (imgString != null && imgString.length() != 0) {
            // This branch is reached only with a non-empty URL. Null and "" both go to the default
            // drawable below, where the tag is also replaced, so a recycled view drops any tag
            // left by an earlier bind.
            SystemUtil.initImages(context, imgString, imageView, mAsyncNewImageLoader, false, R.drawable.default_activity);
        } else {
            imageView.setImageResource(R.drawable.default_activity);
            imageView.setTag("");
        }

    }

    /**
     * The advertisement click callback is accepted but does nothing in this adapter.
     */
    @Override
    public void setAdvertisement(View v) {

    }

    /**
     * View holder kept in each row's tag. One class serves all three layouts, so each row fills
     * only the fields its layout has.
     */
    class HomeChannel {// 首页栏目
        private ImageView list_item_image;
        private ImageView left_image;
        private ImageView mid_image;
        private ImageView right_image;
        private TextView photo_title_text;
        private TextView list_title_text;
        private TextView list_abstract_text;
        private TextView list_news_id;
        private TextView tv_source;
        private TextView tvFabuTime;
        private RelativeLayout rl_Is_expand;
    }
}
