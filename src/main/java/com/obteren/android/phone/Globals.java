/*
 * Holds process-wide values in static fields: mutable test and feature switches, request path
 * fragments, intent extra keys, analytics event names, and screen metrics filled in at run time.
 * The non-final fields have no synchronization, so a reader sees whatever was last assigned.
 * UMengEvent reads the update switches and EXCEPTIONTEST, and sSApplication reads ExceptionCrash
 * at start-up.
 */
package com.obteren.android.phone;

public class Globals {
	//测试开关
	public static boolean isTest = false;
	/**
	 * Non-final switches. Each starts at the value shown, and any code can reassign it at run
	 * time.
	 */
	public static boolean TESTPLAY = false;
	public static boolean TEST = false;
	public static boolean ISLOCALITYPLAY = false;
	public static boolean ISONPAUSE = false;
	
	/**
	 * When true, getAppVersionCode in UMengEvent prints the stack trace of a failed package
	 * lookup; otherwise the failure is silent.
	 */
	public static boolean EXCEPTIONTEST = false;
	/**
	 * sSApplication installs CrashHandler only while this is true, so a change must happen before
	 * its onCreate runs.
	 */
	public static boolean ExceptionCrash = true;
	public static boolean NETGUIDE = false;
	public static boolean NETSPLASH = true;
	/**
	 * Integer log threshold, 1 by default.
	 */
	public static int LOG_LEVEL = 1;
	
	public static boolean ForbidTouchScroll = true;
	public static boolean ForbidScrollLoading = false;
	/**
	 * Both switches are passed to UmengUpdateAgent in UMengEvent.update. While both are false, the
	 * update prompt is not limited to Wi-Fi and delta updates are off.
	 */
	public static boolean UPDATEONLYWIFIAPK = false;
	public static boolean DELTAUPDATE = false;
	/**
	 * 登录方式uid
	 */
	public static final String LOGINTYPE_OTHER = "1";
	/**
	 * 登录方式phone
	 */
	public static final String LOGINTYPE_PHONE = "2";
	
	
	
	/**
	 * 清晰度字段名
	 */
	public static final String DEFITTYPE = "defitType";
	/**
	 * Type codes are unique only within their own group: SET_COLLECT_TYPE and CHANL_CONFIG_TYPE
	 * reuse the value 1 of COMMENT_GET_TYPE.
	 */
	public static final String EXTRA_MTYPE = "MTYPE";
	public static final int COMMENT_GET_TYPE = 1;
	public static final int COMMENT_EDIT_TYPE = 2;
	public static final int COMMENT_ZAN_TYPE = 3;
	public static final int COMMENT_COUNT_TYPE = 4;
	public static final int SET_COLLECT_TYPE = 1;
	public static final String  EXTRA_JUMPTYPE ="jumptype";
	public static final int CHANL_CONFIG_TYPE = 1;
	public static final int CHANL_FILTER_TYPE = 2;
	
	/**
	 * Home section types continue at 3, after the channel types 1 and 2.
	 */
	public static final int HOME_ONDEMAND_TYPE = 3;
	public static final int HOME_CLASSICS_TYPE = 4;
	public static final int HOME_NEW_SOWING_TYPE = 5;
	
	/**
	 * Menu item ids, 100 and 101.
	 */
	public static final int MENU_EXIT = 100;
	public static final int MENU_REFRESH = 101;
	
	//非正规url
	public static final int HOME_FORCES_TYPEID = 46;
	/**
	 * Shares the value 46 with HOME_FORCES_TYPEID.
	 */
	public static final int TOPIC_TYPE_POSTOR = 46;
	
	
	//Intent Extra
	public static final String EXTRA_NAME = "name";
	/**
	 * Intent extra keys. Sender and receiver must use the same literal, or the value is not found.
	 */
	public static final String EXTRA_URL = "url";
	public static final String BUNDLE_KEY = "bundlekey";
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_VCOUNTS = "vcounts";
	public static final String EXTRA_FRAGMENT = "fragment";
	public static final String EXTRA_IMGURL = "imgUrl";
	public static final String EXTRA_INFO = "info";

	public static final String EXTRA_INDEX = "index";
	public static final String EXTRA_POSITION = "position";
	
	/**
	 * The class name is kept as a string, so moving or renaming that activity means editing this
	 * literal by hand.
	 */
	public static final String LAUNCHER_NAME = "com.obteren.android.phone.launche.StartActivity";

	public static final String PACKAGE_NAME = "com.obteren.android.phone";
	/**
	 * Null until some code assigns it; sSApplication sets Constant.URL_BASE, which is a separate
	 * field.
	 */
	public static String URL_BASE;
	
	/**
	 * Non-final, so unlike the key constants around it, it can be reassigned.
	 */
	public static  String HOME_TID = "home_typeTid";
	//网络调度
	public static final String URL_SPLASH_URL = "/home/splash";
	public static final String URL_GUIDE_URL = "/home/guidance";
	public static final String URL_ADD_PARAMS_XXL = "/xxl";
	public static final String URL_ADD_PARAMS_XL = "/xl";
	public static final String URL_ADD_PARAMS_L = "/l";
	public static final String URL_ADD_PARAMS_M = "/m";
	public static final String URL_ADD_PARAMS_S = "/s";
	public static final String URL_ADD_PARAMS_B = "/b";
	public static final String URL_ADD_PARAMS_G1 = "/g1";
	
	/**
	 * Default guide image size of 1080 by 1920; non-final, so it can be replaced at run time.
	 */
	public static int GUIDEWIDTH = 1080;
	public static int GUIDEHEIGHT = 1920;
	//首页主题
	public static final String URL_HOME_TAB = "home/topics";
	//数据接口
	public static final String URL_HOME_DATA = "topic/movies_source";
	public static final String URL_CHANGE_PASSWORD = "user/changepwd";
	//主题猜你喜欢
	public static final String URL_TOPIC = "topic/movies";
	//登陆接口
	public static final String URL_LOGIN = "user/signin";
	//注册
	public static final String URL_REGIST = "user/signup";
	//电影列表
	public static final String URL_SPECIAL = "movie/move_list";
	//手机号注册
	public static final String URL_REGIST_MOBILE = "user/signup/validate";
	//绑定手机号
	public static final String URL_BIND_MOBILE_GETCODE = "user/bind/mobile/validate";
	public static final String URL_BIND_MOBILE = "user/bind/mobile";
	//详情
	public static final String URL_DETAIL = "movie/get";

	public static final String URL_FORGET_PASSWORD_MOBILE_GETCODE = "user/retrievepwd/validate";
	public static final String URL_FORGET_PASSWORD_MOBILE = "user/retrievepwd";
	//分页播放地址
	public static final String URL_COUNT = "movie/record/";
	//用户中心
	public static final String URL_GET_UID = "uid/get";
	public static final String URL_SIGNOUT = "user/signout";
	//更新用户
	public static final String URL_UPDATE_USER = "user/profile";

	public static final String URL_VIDEOURL = "video/url";


	public static final String URL_SAVEHISTORY = "movie/play_set";
	public static final String URL_HISTORY = "movie/play_record";  
	public static final String URL_DETHISTORY = "movie/play_del";     
	/**
	 * URL_COLLECT and URL_RECOMMEND already end in "/l", the same text as URL_ADD_PARAMS_L.
	 */
	public static final String URL_COLLECT = "collect/get/l";     
	public static final String URL_COLLECT_SET = "collect/set";
	/**
	 * Ends with a slash, like URL_COUNT, so a value appended directly becomes the next path
	 * segment.
	 */
	public static final String URL_DELETE_COLLECT = "collect/delete/";
	public static final String URL_RECOMMEND = "recommend/get/l";
	//搜索
	public static final String URL_SEARCH_HOT = "search/hot";
	public static final String URL_SEARCH_HISTORY = "search/history";
	public static final String URL_SEARCH_clear = "search/clear";
	public static final String URL_SEARCH = "search/exec";
	public static final String URL_SEARCH_SET = "search/set";
	public static final String URL_FILTER_GET = "filter/get";
	public static final String URL_FILTER = "filter/exec";
	public static final String URL_CATAGORY = "catagory/get";
	public static final String URL_COMMENT_EDIT = "movie/comment/edit";
	public static final String URL_COMMENT_GET = "movie/comment/get";
	public static final String URL_ZAN = "movie/zan";

	/**
	 * Stream format names, "mp4" and "hls".
	 */
	public static final String F_MP4 = "mp4";  // mp4
	public static final String F_HLS = "hls";

	/**
	 * Shares the value 100 with MENU_EXIT.
	 */
	public static final int MYSCUFG = 100;

	public static final String PLAYEVIEWSIZE = "PLAYEVIEWSIZE";




	public static final String KEY = "YOUR_APP_KEY";


	/*
	 * 搜索界面事件名称
	 */
	public static final String CHANL_FILTER_CLICK="chanl_filter_click";
	/**
	 * Each event constant holds a distinct lowercase string. Editing a literal changes the
	 * identifier that is passed on, while renaming the constant does not.
	 */
	public static final String CHANL_SEARCH_CLICK="chanl_search_click";
	//频道自定义事件
	public static final String CHANL_CHANLLIBRARYTV_CLICK="chanl_channelLibraryTv_click";
	public static final String CHANL_CHANLPREFECTURETV_CLICK="chanl_channelPrefectureTv_click";


	//首页相关
	public static final String HOME_CACHE_CLICK="home_cache_click";
	public static final String HOME_SEARCH_CLICK="home_search_click";
	public static final String HOME_HISTORY_CLICK="home_history_click";

	public static final String DETAIL_COLLECT_CLICK="detail_collect_click";
	public static final String DETAIL_CACHE_CLICK="detail_cache_click";
	public static final String DETAIL_RETURN_CLICK="detail_return_click";
	public static final String DETAIL_SHARE_CLICK="detail_share_click";

	//我的界面
	public static final String MYSETTING_MY_PHOTO_CLICK="mysetting_my_photo_click";
	public static final String MYSETTING_LONGIN_CLICK="mysetting_longin_click";
	/**
	 * The value spells "information" while the constant name has "INFOMATION"; code uses the name
	 * and the data carries the value.
	 */
	public static final String MYSETTING_MY_INFOMATION_CLICK="mysetting_my_information_click";

	public static final String MYSETTING_SEARCH_CLICK="mysetting_search_click";
	public static final String MYSETTING_MY_COLLECT_CLICK="mysetting_my_collect_click";
	public static final String MYSETTING_PLAY_HISTORY_CLICK="mysetting_play_history_click";
	public static final String MYSETTING_WONDERFUL_RECOMD_CLICK="mysetting_wonderful_recomd_click";
	public static final String MYSETTING_SETTING_CLICK="mysetting_setting_click";
	public static final String MYSETTING_FEEDBACK_CLICK="mysetting_feedback_click";
	//播放界面
	public static final String PLAYERCONTROLLER_HORIZONTAL_NORMAL_CLICK="playercontroller_horizontal_normal_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_CHAIN_CLICK="playercontroller_horizontal_chain_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_SELECTIONS_SHORT_CLICK="playercontroller_horizontal_selections_short_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_SELECTIONS_LONG_CLICK="playercontroller_horizontal_selections_long_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_VIDEO_SETTING_CLICK="playercontroller_horizontal_video_setting_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_VIDEO_NEXT_CLICK="playercontroller_horizontal_video_next_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_VIDEO_LOCK_CLICK="playercontroller_horizontal_video_lock_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_VIDEO_LARGEWINDOW_CLICK="playercontroller_horizontal_video_largewindow_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_VIDEO_PLAY_CLICK="playercontroller_horizontal_video_play_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_VIDEO_PRENEXT_CLICK="playercontroller_horizontal_video_prenext_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_CACHE_LONG_CLICK="playercontroller_horizontal_cache_long_click";
	public static final String PLAYERCONTROLLER_HORIZONTAL_CACHE_SHORT_CLICK="playercontroller_horizontal_cache_short_click";

	public static final String PLAYERCONTROLLER_VERTICAL_VIDEO_PLAY_CLICK="playercontroller_vertical_video_play_click";
	public static final String PLAYERCONTROLLER_VERTICAL_VIDEO_SMALLWINDOW_CLICK="playercontroller_vertical_video_smallwindow_click";
	
	public static final String NBSAppId="YOUR_NBS_APP_ID";
	
	/**
	 * Null until it is assigned at run time.
	 */
	public static String USERPICPATH;
	
	/**
	 * The metrics and layout sizes from here on start at 0 and stay 0 until assigned, so reading
	 * them earlier yields zero sizes.
	 */
	public static float density;

	/**
	 * Four ints declared together; each defaults to 0 on its own.
	 */
	public static int widthPixels, heightPixels, screenWidth, screenHeight;
	public static int currentSCRNW;
	public static int currentSCRNH;
	
	/**
	 * Float sizes for the home grid, the top poster and the special list items, 0.0 by default.
	 */
	public static float home_grid_item_defWidth;
	public static float home_grid_item_defHeight;
	
	public static float home_grid_horizontal_spacing;
	public static float activity_horizontal_margin;

	public static float home_grid_item_img_width;
	public static float home_grid_item_img_heigh;

	public static float home_top_poster_width;
	public static float home_top_poster_height;
	/**
	 * The poster image sizes are ints, while the poster sizes above are floats.
	 */
	public static int home_top_poster_imgwidth;
	public static int home_top_poster_imgheight;

	public static float special_list_item_img_width;
	public static float special_list_item_img_heigh;


}
