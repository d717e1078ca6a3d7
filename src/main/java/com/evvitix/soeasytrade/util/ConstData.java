/*
 * Gathers app-wide values as static fields. Final fields fix keys, regular expressions, addresses,
 * broadcast actions, page sizes and image folder paths. Non-final fields act as shared global
 * state: they start as null, zero or false, and any change made anywhere is seen by all code in
 * the process.
 */
package com.evvitix.soeasytrade.util;

public class ConstData {



	public static final String NAME_ALIPAYINFO = "AlipayInfo";

	public static final int LISTVIEW_DIVIDER_HEIGHT = 3;

	/**
	 * Starts false; any code may set it at run time, and every later reader sees that value.
	 */
	public static boolean IS_SHOW_PAY = false;

	public static int SQL_DATA_VERSION = 0;

	/**
	 * These titles and identifiers hold null or zero until other code assigns them, so readers
	 * must allow for those defaults.
	 */
	public static String Title_ShopCar = null;
	public static String Title_Classify = null;
	public static String Title_ContactUs = null;
	public static String Title_ImageList = null;
	public static String Title_VedioList = null;
	public static String Title_BranchStore = null;
	public static String Title_More = null;
	public static boolean Is_shopping = false;
	public static String TOHEN = null;
	public static int APP_ID = 0;
	public static int APP_ID_FINAL = 0;
	public static String APP_NAME = null;
	public static String Share_Content = null;
	public static String APP_SHI_MING = null;

	/**
	 * 图片流名字
	 */
	public final static String IMAGE_STREAM = "ImageStream";

	/**
	 * 图片地址正则表达式
	 */
	public final static String REGEX_IMAGE = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
	/**
	 * Same pattern as REGEX_IMAGE but for a data-src attribute. In both, group 1 captures the
	 * address; for <img class="a" src='x.png'> REGEX_IMAGE gives x.png. REGEX_IMAGE also matches
	 * data-src tags, since [^>]+ can consume "data-" before "src".
	 */
	public static final String DATA_REGEX_IMAGE = "<img[^>]+data-src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
	/**
	 * adapter grid每页的大小
	 */
	public static final int GRID_PAGE_SIZE = 20;

	/**
	 * showHtml 网页字段:图片的索引
	 */
	public static final String KEY_INDEX_OF_SHOW_HTML = "index";

	/**
	 * showHtml 网页字段:图片地址
	 */
	public static final String KEY_IMAGES_OF_SHOW_HTML = "images";


	public static final String NAMESPACE = "http://www.service.example/";
	public static final String DEFAULT_SERVERNAME = "honsenserver";
	public static final String DEFAULT_RESOURCE = "evvitix.form.fifth";
	/**
	 * Starts with a port and path, not a scheme and host, so it only forms an address when
	 * appended after a host.
	 */
	public static final String URL_HOUZHUI = ":8091/GetDomain.asmx";

	public static final String INTENT_BROADCAST_KEY = "com.evvitix.city.broadcast";
	public static final String INTENT_EXIT = "com.evvitix.city.broadcast.broadcast.exit";
	public static final boolean ISDEBUG = true;
	public static String YuMingType = null;

	/**
	 * Null until assigned, so callers must check before indexing or reading length.
	 */
	public static int[] DISTRICT_TYPEID = null;
	public static String[] DISTRICT_NAME = null;

	public static String INDEX_TITLE = null;
	public static int[] PREFERENTIAL_IMAGES = null;
	public static String[] PREFERENTIAL_TEXT = null;
	public static int[] PREFERENTIAL_TYPE = null;


	public static final String ROOT_URL = "http://img.example/";
	public static final String CITY_UPTADATA_ACTION = "com.evvitix.intent.action.UpdateData";
	/**
	 * Entries carry a scheme but no port or trailing slash, so appending URL_HOUZHUI to one yields
	 * a complete service address.
	 */
	public static final String[] ipItems = { "http://203.0.113.10",
			"http://203.0.113.20","http://203.0.113.30" };

	public static String WEBSERVECE_ROOT = null;


	// 更新的保存apk的文件名
	public static String UPDATE_SAVENAME = "CityTime.apk";

	// 更新的文件服务器

	public static String SERVER_ROOT = null;
	// 更新的apk保存的路径
	public static String SAVEPATH = null;
	public static final String NEWS_INFOR_ID = "newsInforId";
	// 后台操作执行状态
	public static final int[] STATUS = { 0, 1, 2 };
	public static final int PAGE_SIZE = 10;
	public static final int TYPE_SHOP_BASEDATA = 2;

	/**
	 * Each folder path is relative and ends in '/', so FILE_PATH_PRODUCT + "a.jpg" gives
	 * images/product/a.jpg.
	 */
	public static final String FILE_PATH_STARTHING = "images/starthing/"; // 美天物
	public static final String FILE_PATH_STARHUMAN = "images/starhuman/"; // 美人物
	public static final String FILE_PATH_USER = "images/user/"; // 用户头像
	public static final String FILE_PATH_PHOTOS = "images/photos/"; // 用户住址图片
	public static final String FILE_PATH_INFOR = "images/infor/"; // 资讯图片
	public static final String FILE_PATH_PLANET = "images/planet/"; // 星球图片
	public static final String FILE_PATH_DYNAMIC = "images/dynamic/"; // 用户动态图
	public static final String FILE_PATH_MEDAL = "images/medal/"; // 用户勋章图标
	public static final String FILE_PATH_STAGE = "images/stage/"; // 关卡图片
	public static final String FILE_PATH_ENTER = "images/enter/"; // 入口图片
	public static final String FILE_PATH_INDEX = "images/index/"; // 入口菜单
	public static final String FILE_PATH_ACTIVITY_IMAGE = "images/activity/image/";
	public static final String FILE_PATH_ACTIVITY_LOGO = "images/activity/logo/";
	public static final String FILE_PATH_QUESTION = "images/question/"; // 题库

	public static final String FILE_PATH_PRODUCT = "images/product/"; // 商品图

	public static final String FILE_PATH_CITY = "images/city/";

	public static String SINA_KEY = null;
	public static String SINA_URL = null;

	public static String TENCENT_WEIBO_redirectUri = null;
	public static String TENCENT_WEIBO_clientId = null;
	public static String TENCENT_WEIBO_clientSecret = null;

	public static String QQLoginAPPId = null;
	public static String WinXinAPPId = null;

	public static String ShareUrl = null;

	public static final String CITY_DELIVER_ACTION = "com.evvitix.intent.action.deliver";
}
