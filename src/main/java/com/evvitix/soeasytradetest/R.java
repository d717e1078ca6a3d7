package com.evvitix.soeasytradetest;

public final class R {
    public static final class anim {
        /** 从左侧切入
         */
        public static final int slide_left_in=0x7f040000;
        /** 从左侧切出
         */
        public static final int slide_left_out=0x7f040001;
        /** 从右侧切入
         */
        public static final int slide_right_in=0x7f040002;
        /** 从右侧切出
         */
        public static final int slide_right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int bg_color=0x7f05000e;
        public static final int black=0x7f050003;
        /** 斜面底色，阴影颜色
         */
        public static final int blue=0x7f050004;
        public static final int contents_text=0x7f05000f;
        public static final int encode_view=0x7f050010;
        public static final int green=0x7f050005;
        /** 灰灰的颜色
         */
        public static final int grgray=0x7f050028;
        public static final int header=0x7f050027;
        public static final int help_button_view=0x7f050011;
        public static final int help_view=0x7f050012;
        public static final int huise=0x7f05000d;
        public static final int login_text_color=0x7f050007;
        public static final int ls_item=0x7f05000a;
        public static final int ls_selected=0x7f05000b;
        public static final int news_comment_sendName=0x7f050009;
        public static final int possible_result_points=0x7f050013;
        public static final int red=0x7f050006;
        public static final int result_image_border=0x7f050014;
        public static final int result_minor_text=0x7f050015;
        public static final int result_points=0x7f050016;
        public static final int result_text=0x7f050017;
        public static final int result_view=0x7f050018;
        public static final int sbc_header_text=0x7f050019;
        public static final int sbc_header_view=0x7f05001a;
        public static final int sbc_layout_view=0x7f05001c;
        public static final int sbc_list_item=0x7f05001b;
        public static final int sbc_page_number_text=0x7f05001d;
        public static final int sbc_snippet_text=0x7f05001e;
        public static final int share_text=0x7f05001f;
        public static final int share_view=0x7f050020;
        public static final int shop_deatail=0x7f050008;
        public static final int shouyeTextColor=0x7f05000c;
        public static final int slice_back=0x7f050000;
        public static final int status_text=0x7f050022;
        public static final int status_view=0x7f050021;
        public static final int transparent=0x7f050023;
        public static final int viewfinder_frame=0x7f050024;
        public static final int viewfinder_laser=0x7f050025;
        public static final int viewfinder_mask=0x7f050026;
        /** 快闪黑色底色
         */
        public static final int vifrification=0x7f050001;
        public static final int white=0x7f050002;
    }
    public static final class dimen {
        public static final int activity_defalut=0x7f060003;
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int ads_width=0x7f060013;
        public static final int bottom_tab_font_size=0x7f06000b;
        public static final int bottom_tab_padding_drawable=0x7f06000d;
        public static final int bottom_tab_padding_up=0x7f06000c;
        /** 底部按钮大小
         */
        public static final int button_height=0x7f060009;
        /** 标题等，重要显示标题大小
         */
        public static final int default_txt_size=0x7f06000a;
        public static final int dialog_height=0x7f060012;
        public static final int dialog_with=0x7f060011;
        public static final int meun_10003_size=0x7f060016;
        public static final int meun_10004_total_height=0x7f060017;
        public static final int meun_10005_size=0x7f060015;
        public static final int meun_font_margin_bottom=0x7f060006;
        public static final int meun_font_size=0x7f060007;
        public static final int meun_height=0x7f060005;
        public static final int meun_item_margin=0x7f060008;
        public static final int meun_view_10015_bgimage_size=0x7f06001a;
        public static final int meun_view_10015_height=0x7f060018;
        public static final int meun_view_10015_icon_size=0x7f06001b;
        public static final int meun_view_10015_margin_top_and_bottom=0x7f06001d;
        public static final int meun_view_10015_one_size=0x7f060019;
        public static final int meun_view_margin_left=0x7f06001c;
        public static final int meun_view_yinying_height=0x7f06001e;
        public static final int meun_width=0x7f060004;
        public static final int point_page_default_size=0x7f06000f;
        public static final int point_page_select_size=0x7f060010;
        /** 引导页，滑动购，指示器大小
         */
        public static final int shopping_list_size=0x7f060002;
        public static final int switch_logo_bottom_padding=0x7f06000e;
        public static final int tab_RadioButtonSize=0x7f060014;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int btn_entryview_back=0x7f020001;
        public static final int color_progressbar=0x7f020002;
        public static final int common_back_focused=0x7f020003;
        public static final int common_back_normal=0x7f020004;
        public static final int common_ls_line_bg=0x7f020005;
        public static final int common_news_arrow=0x7f020006;
        public static final int common_news_bt=0x7f020007;
        public static final int common_news_bt_press=0x7f020008;
        public static final int common_news_bt_selector=0x7f020009;
        public static final int common_news_floor=0x7f02000a;
        public static final int common_news_list_item_color_bg=0x7f02000b;
        public static final int common_titlebar_head=0x7f02000c;
        public static final int common_top_black_selector=0x7f02000d;
        public static final int default_activity=0x7f02000e;
        public static final int free_time_bg=0x7f02000f;
        public static final int free_time_button_bg=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int index_txt_yinying=0x7f020012;
        public static final int iv_navagation_scroll_left=0x7f020013;
        public static final int iv_navagation_scroll_right=0x7f020014;
        public static final int logo=0x7f020015;
        public static final int menu_default_bg=0x7f020016;
        public static final int meun_defualt=0x7f020017;
        public static final int meun_item_bg=0x7f020018;
        public static final int rb_blue_bg=0x7f020019;
        public static final int shop=0x7f02001a;
        public static final int so_easy_head=0x7f02001b;
        public static final int so_easy_top_black_selector=0x7f02001c;
        public static final int spinner_blue=0x7f02001d;
        public static final int upte_download=0x7f02001e;
    }
    public static final class id {
        public static final int action_settings=0x7f0a00be;
        public static final int btnCancel=0x7f0a00bc;
        public static final int btn_download=0x7f0a00bb;
        public static final int btn_top_back=0x7f0a0088;
        public static final int channel_title_bar=0x7f0a00a4;
        public static final int com_num_pic_flag_bar=0x7f0a0099;
        public static final int common_news_btn_lookComment=0x7f0a009d;
        public static final int common_news_btn_sendRaply=0x7f0a00a0;
        public static final int common_news_edit_hint=0x7f0a009c;
        public static final int common_news_edit_publish=0x7f0a009f;
        public static final int common_news_layout_hint=0x7f0a009b;
        public static final int common_news_layout_publish=0x7f0a009e;
        public static final int common_news_layout_resizeLayout=0x7f0a00a1;
        public static final int common_news_webview_content=0x7f0a00a2;
        public static final int essenceImg1=0x7f0a0023;
        public static final int essenceImg2=0x7f0a0026;
        public static final int essenceImg3=0x7f0a0029;
        public static final int fileName=0x7f0a0017;
        public static final int fl_meun_10003_left_1_style2=0x7f0a0037;
        public static final int fl_meun_10003_left_2_style2=0x7f0a003e;
        public static final int fl_meun_10004_right_1_style2=0x7f0a0051;
        public static final int fl_meun_10004_right_3_style2=0x7f0a005c;
        public static final int fl_top_item_relativeLayout=0x7f0a0003;
        public static final int guidePages=0x7f0a0002;
        public static final int head_arrowImageView=0x7f0a000b;
        public static final int head_bg=0x7f0a0011;
        public static final int head_contentLayout=0x7f0a000a;
        public static final int head_lastUpdatedTextView=0x7f0a000e;
        public static final int head_progressBar=0x7f0a000c;
        public static final int head_tipsTextView=0x7f0a000d;
        public static final int imageView=0x7f0a0016;
        public static final int imageView1=0x7f0a007a;
        public static final int img_planet=0x7f0a001d;
        public static final int include_meun_10007=0x7f0a0078;
        public static final int ivDefaultImg=0x7f0a008b;
        public static final int iv_common_ads_item_defaultImg=0x7f0a0006;
        public static final int iv_gajibg=0x7f0a008f;
        public static final int iv_home_channel_defaultImg=0x7f0a00ad;
        public static final int iv_meun_10002_left=0x7f0a002c;
        public static final int iv_meun_10002_right=0x7f0a0030;
        public static final int iv_meun_10002_yinying_1=0x7f0a002d;
        public static final int iv_meun_10002_yinying_2=0x7f0a0031;
        public static final int iv_meun_10003_icon_left_1=0x7f0a0038;
        public static final int iv_meun_10003_icon_left_2=0x7f0a003f;
        public static final int iv_meun_10003_left_1=0x7f0a0034;
        public static final int iv_meun_10003_left_2=0x7f0a003b;
        public static final int iv_meun_10003_left_yinying_1=0x7f0a0035;
        public static final int iv_meun_10003_left_yinying_2=0x7f0a003c;
        public static final int iv_meun_10003_right=0x7f0a0042;
        public static final int iv_meun_10003_right_yinying_1=0x7f0a0043;
        public static final int iv_meun_10004_icon_right_1=0x7f0a0052;
        public static final int iv_meun_10004_icon_right_3=0x7f0a005d;
        public static final int iv_meun_10004_left_1=0x7f0a0046;
        public static final int iv_meun_10004_left_2=0x7f0a004a;
        public static final int iv_meun_10004_right_1=0x7f0a004e;
        public static final int iv_meun_10004_right_2=0x7f0a0055;
        public static final int iv_meun_10004_right_3=0x7f0a0059;
        public static final int iv_meun_10004_right_yinying_1=0x7f0a004f;
        public static final int iv_meun_10004_right_yinying_3=0x7f0a005a;
        public static final int iv_meun_10004_yinying_left_1=0x7f0a0047;
        public static final int iv_meun_10004_yinying_left_2=0x7f0a004b;
        public static final int iv_meun_10004_yinying_right_2=0x7f0a0056;
        public static final int iv_meun_10005_1=0x7f0a0060;
        public static final int iv_meun_10005_2=0x7f0a0064;
        public static final int iv_meun_10005_3=0x7f0a0068;
        public static final int iv_meun_10005_yinying_1=0x7f0a0061;
        public static final int iv_meun_10005_yinying_2=0x7f0a0065;
        public static final int iv_meun_10005_yinying_3=0x7f0a0069;
        public static final int iv_meun_10006_1=0x7f0a006c;
        public static final int iv_meun_10006_2=0x7f0a006f;
        public static final int iv_meun_10006_3=0x7f0a0072;
        public static final int iv_meun_10006_4=0x7f0a0075;
        public static final int iv_meun_10007=0x7f0a0077;
        public static final int iv_meun_10015_bg_1=0x7f0a007b;
        public static final int iv_meun_10015_bg_2=0x7f0a007e;
        public static final int iv_meun_10015_bg_3=0x7f0a0081;
        public static final int iv_meun_10015_bg_4=0x7f0a0084;
        public static final int iv_meun_10015_icon_1=0x7f0a007c;
        public static final int iv_meun_10015_icon_2=0x7f0a007f;
        public static final int iv_meun_10015_icon_3=0x7f0a0082;
        public static final int iv_meun_10015_icon_4=0x7f0a0085;
        public static final int iv_nav_indicator=0x7f0a00a9;
        public static final int iv_nav_left=0x7f0a00aa;
        public static final int iv_nav_right=0x7f0a00ab;
        public static final int layout=0x7f0a008c;
        public static final int layout_gajibg=0x7f0a008e;
        public static final int layout_preferential=0x7f0a001c;
        public static final int left_image=0x7f0a00b4;
        public static final int linner_common_loading=0x7f0a00a3;
        public static final int linner_main_fragment=0x7f0a0000;
        public static final int linner_mainfragment=0x7f0a001f;
        public static final int list_abstract_text=0x7f0a00b1;
        public static final int list_item_flag=0x7f0a00b7;
        public static final int list_item_image=0x7f0a00af;
        public static final int list_title_text=0x7f0a00b0;
        public static final int ll_container=0x7f0a0092;
        public static final int ll_indexpage_bottom_container=0x7f0a0093;
        public static final int ll_indexpage_container=0x7f0a0021;
        public static final int ll_indexpage_head_container=0x7f0a0020;
        public static final int ll_main_head_container=0x7f0a0091;
        public static final int ll_meun_10002_left=0x7f0a002b;
        public static final int ll_meun_10002_right=0x7f0a002f;
        public static final int ll_meun_10004_left_1=0x7f0a0045;
        public static final int ll_meun_10004_left_2=0x7f0a0049;
        public static final int ll_meun_10004_right_2=0x7f0a0054;
        public static final int load_more_tv=0x7f0a0008;
        public static final int load_more_view=0x7f0a0007;
        public static final int loading_layout=0x7f0a0009;
        public static final int mHsv=0x7f0a00a6;
        public static final int mViewPager=0x7f0a00ac;
        public static final int main_container=0x7f0a0090;
        public static final int mid_image=0x7f0a00b5;
        public static final int news_brandfragment_container=0x7f0a00ae;
        public static final int news_id=0x7f0a0096;
        public static final int null_layout=0x7f0a0010;
        public static final int photo=0x7f0a008d;
        public static final int photo_title_text=0x7f0a00b2;
        public static final int progress=0x7f0a0018;
        public static final int pull_recommend_listView=0x7f0a008a;
        public static final int rate=0x7f0a0019;
        public static final int rg_nav_content=0x7f0a00a8;
        public static final int right_image=0x7f0a00b6;
        public static final int rl_Is_expand=0x7f0a0097;
        public static final int rl_adsLayout=0x7f0a0001;
        public static final int rl_ads_titleBg=0x7f0a001a;
        public static final int rl_left1=0x7f0a0022;
        public static final int rl_left2=0x7f0a0025;
        public static final int rl_left3=0x7f0a0028;
        public static final int rl_load=0x7f0a00b9;
        public static final int rl_meun_10003_left_1_style1=0x7f0a0033;
        public static final int rl_meun_10003_left_2_style1=0x7f0a003a;
        public static final int rl_meun_10003_right=0x7f0a0041;
        public static final int rl_meun_10004_right_1_style1=0x7f0a004d;
        public static final int rl_meun_10004_right_3_style1=0x7f0a0058;
        public static final int rl_meun_10005_1=0x7f0a005f;
        public static final int rl_meun_10005_2=0x7f0a0063;
        public static final int rl_meun_10005_3=0x7f0a0067;
        public static final int rl_meun_10006_1=0x7f0a006b;
        public static final int rl_meun_10006_2=0x7f0a006e;
        public static final int rl_meun_10006_3=0x7f0a0071;
        public static final int rl_meun_10006_4=0x7f0a0074;
        public static final int rl_nav=0x7f0a00a7;
        public static final int rl_tab=0x7f0a00a5;
        public static final int rl_top_bg=0x7f0a0087;
        public static final int showimagestitlebar=0x7f0a000f;
        public static final int sys_meihuaing=0x7f0a0094;
        public static final int tab=0x7f0a001b;
        public static final int three_photo_item_images=0x7f0a00b3;
        public static final int title_bar_btn_back=0x7f0a0012;
        public static final int title_bar_text=0x7f0a0014;
        public static final int title_click_top=0x7f0a0013;
        public static final int tv_describe1=0x7f0a0024;
        public static final int tv_describe2=0x7f0a0027;
        public static final int tv_describe3=0x7f0a002a;
        public static final int tv_fabu_time=0x7f0a009a;
        public static final int tv_laiyuan=0x7f0a0098;
        public static final int tv_new_list_title=0x7f0a0095;
        public static final int txt_content=0x7f0a00ba;
        public static final int txt_meun_10002_left=0x7f0a002e;
        public static final int txt_meun_10002_right=0x7f0a0032;
        public static final int txt_meun_10003_icon_left_1=0x7f0a0039;
        public static final int txt_meun_10003_icon_left_2=0x7f0a0040;
        public static final int txt_meun_10003_left_yinying_1=0x7f0a0036;
        public static final int txt_meun_10003_left_yinying_2=0x7f0a003d;
        public static final int txt_meun_10003_right_yinying_1=0x7f0a0044;
        public static final int txt_meun_10004_icon_right_1=0x7f0a0053;
        public static final int txt_meun_10004_icon_right_3=0x7f0a005e;
        public static final int txt_meun_10004_left_1=0x7f0a0048;
        public static final int txt_meun_10004_left_2=0x7f0a004c;
        public static final int txt_meun_10004_right_2=0x7f0a0057;
        public static final int txt_meun_10004_right_yinying_1=0x7f0a0050;
        public static final int txt_meun_10004_right_yinying_3=0x7f0a005b;
        public static final int txt_meun_10005_1=0x7f0a0062;
        public static final int txt_meun_10005_2=0x7f0a0066;
        public static final int txt_meun_10005_3=0x7f0a006a;
        public static final int txt_meun_10006_1=0x7f0a006d;
        public static final int txt_meun_10006_2=0x7f0a0070;
        public static final int txt_meun_10006_3=0x7f0a0073;
        public static final int txt_meun_10006_4=0x7f0a0076;
        public static final int txt_meun_10007=0x7f0a0079;
        public static final int txt_meun_10015_1=0x7f0a007d;
        public static final int txt_meun_10015_2=0x7f0a0080;
        public static final int txt_meun_10015_3=0x7f0a0083;
        public static final int txt_meun_10015_4=0x7f0a0086;
        public static final int txt_planet=0x7f0a001e;
        public static final int txt_title=0x7f0a00bd;
        public static final int txt_top_item_title_guanggao=0x7f0a0004;
        public static final int viewGroup=0x7f0a0005;
        public static final int view_titleber=0x7f0a0089;
        public static final int vp_main=0x7f0a0015;
        public static final int wv_setting_about_content=0x7f0a00b8;
    }
    public static final class layout {
        public static final int base_blank_layout=0x7f030000;
        public static final int common_city_advertisement_item=0x7f030001;
        public static final int common_city_listview_footer=0x7f030002;
        public static final int common_city_listview_head=0x7f030003;
        public static final int common_show_images=0x7f030004;
        public static final int common_titlebar_layout=0x7f030005;
        public static final int custom_view_pager=0x7f030006;
        public static final int download_notification_layout=0x7f030007;
        public static final int dynamic__ads_10014=0x7f030008;
        public static final int dynamic_foot_10030=0x7f030009;
        public static final int dynamic_fragment_index=0x7f03000a;
        public static final int dynamic_left_item=0x7f03000b;
        public static final int dynamic_meun_view_10002=0x7f03000c;
        public static final int dynamic_meun_view_10003=0x7f03000d;
        public static final int dynamic_meun_view_10004=0x7f03000e;
        public static final int dynamic_meun_view_10005=0x7f03000f;
        public static final int dynamic_meun_view_10006=0x7f030010;
        public static final int dynamic_meun_view_10007=0x7f030011;
        public static final int dynamic_meun_view_10008=0x7f030012;
        public static final int dynamic_meun_view_10009=0x7f030013;
        public static final int dynamic_meun_view_10015=0x7f030014;
        public static final int dynamic_meun_view_yinying=0x7f030015;
        public static final int dynamic_right_item=0x7f030016;
        public static final int dynamic_titlebar_layout_10020=0x7f030017;
        public static final int fragment_selection_common=0x7f030018;
        public static final int index=0x7f030019;
        public static final int main=0x7f03001a;
        public static final int nav_radiogroup_item=0x7f03001b;
        public static final int new_list_text_item=0x7f03001c;
        public static final int news_comment_bottom=0x7f03001d;
        public static final int news_details_new=0x7f03001e;
        public static final int news_home_channel_layout2=0x7f03001f;
        public static final int news_home_channel_layout4=0x7f030020;
        public static final int news_news_list_item=0x7f030021;
        public static final int photo_list_item_small=0x7f030022;
        public static final int progress=0x7f030023;
        public static final int setting_about=0x7f030024;
        public static final int update=0x7f030025;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int cancle=0x7f070008;
        public static final int common_news_network_error=0x7f07000a;
        public static final int common_news_title_news=0x7f07000b;
        public static final int confirm=0x7f070009;
        public static final int downloading=0x7f070007;
        public static final int hello_world=0x7f070002;
        public static final int index_network_error=0x7f070003;
        /** 更新提示,指引用户去网站下载
         */
        public static final int update_download=0x7f070004;
        /** 取消
         */
        public static final int update_later=0x7f070005;
        /** 更新
         */
        public static final int update=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int activityAnimation=0x7f080002;
        public static final int common_news_font=0x7f080003;
    }
}
