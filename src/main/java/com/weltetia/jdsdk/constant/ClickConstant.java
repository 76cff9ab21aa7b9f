/*
 * String keys for click and share statistics events, each a public static final String literal
 * with no logic attached. Every value is a compile-time constant, so the Java compiler copies it
 * into each class that reads it; after a value changes here, callers see the new string only once
 * they are recompiled. The keys follow several naming styles ("JD_MyJD_", "MyJD_", bare camel
 * case, "shareFrom..."), and the name of a constant does not always match its value, so any lookup
 * or comparison must use the string value.
 */
package com.weltetia.jdsdk.constant;

/**
 * Only groups constants; the class is not final and keeps the implicit public constructor, so an
 * instance can be created but holds no state.
 */
public class ClickConstant {
	//个人中心界面：京东卡
	public final static String CLICK_JD_JDCard = "JD_MyJD_MyJDCard";
	//首页点击登录状态个人中心
	public final static String CLICK_JD_HOMEPAGE_USERFLOOR = "JD_HomePage_UserFloor";
	//首页点击登录状态个人中心
	public final static String CLICK_JD_HOMEPAGE_USERFLOORABT = "JD_HomePage_UserFloorABT";
	//我的页面点击余额
	public final static String CLICK_JD_BALANCE = "JD_MyJD_Balance";
	//我的页面点击京豆
	public final static String CLICK_JD_JINGDOU = "JD_MyJD_JingDou";
	//登录使用http或https
	public static final String CLICK_LOGIN_HTTP_HTTPS = "Login_http_or_https";
	//点击订单提醒
	public static final String CLICK_RECENT_ORDER_PAY = "MyJD_recent_order_pay";
	//个人中心--我的消息--京东咚咚
	public static final String CLICK_MYJD_MESSAGE_DONGDONG = "JD_App_MyJD_MyMessage_Dongdong";
	//个人中心--在线客服
	public static final String CLICK_MYJD_SERVICE_ONLINE = "JD_App_MyJD_Service_Online";
	//点击订单编号或商品图片，进入商品详情页面
	public static final String CLICK_ORDER_MESSAGE_TO_PRODUCT_DETAIL = "Click_OrderMessage_To_ProductDetail";
	//点击订单提醒
	public static final String CLICK_RECENT_ORDER_FOLLOW = "MyJD_recent_order_follow";
	//点击取消按钮
	public static final String CLICK_MY_ORDER_CANCEL = "MyJD_my_order_cancel";
	//点击订单提醒
	public static final String CLICK_RECENT_ORDER_PAY_DETAIL = "MyJD_recent_order_pay_detail";
	
	//点击删除按钮
	public static final String CLICK_MY_ORDER_DELETE = "MyJD_my_order_delete";
	//点击订单提醒
	public static final String CLICK_RECENT_ORDER_FOLLOW_DETAIL = "MyJD_recent_order_follow_detail";
	
	
	//猜你喜欢
	public static final String CLICK_MAYBE_YOU_LIKE = "MyJD_maybe_you_like";
	//二级入口
	public static final String CLICK_JD_SECOND_ENTRY = "JD_MyJD_SecondMenu";
	//更多菜单
	public static final String CLICK_JD_MOREMENU = "JD_MyJD_MoreMenu";

	/**
	 * Unlike most keys in this class, this value and several below it are bare camel-case words
	 * with no page prefix, so searching for "JD_" will not find them.
	 */
	public static final String CLICK_MY_APPOINT = "myAppoint";
	/**
	 * Shares the "JD_Cut" prefix and "_ProductBtn" suffix with CLICK_CUT_ADD_TO_CART at the end of
	 * the class.
	 */
	public static final String CLICK_CUT_EVENT = "JD_CutOff_ProductBtn";
	/**
	 * Both the name and the value use the spelling "Reserver", so a search for "Reserve" finds
	 * both.
	 */
	public static final String CLICK_RESERVER_NOW = "JD_ProductDetail_ReserverBtn";
	public static final String CLICK_PHONE_APPOINT = "phoneAppoint";
	public static final String CLICK_MY_MESSAGE = "myMessage";
	public static final String CLICK_MORE_PAGE = "morePage";
	public static final String CLICK_AFTER_SALE_SERVICE = "afterSaleService";
	public static final String CLICK_ACCOUNT_CENTER = "accountCenter";
	public static final String CLICK_PLUG_CENTER = "plugCenter";
	/**
	 * The name says game center but the value is "JdGame"; code that matches events by string sees
	 * only the value.
	 */
	public static final String CLICK_GAME_CENTER = "JdGame";
	
	//我的-全部订单
	public static final String CLICK_ALL_ORDER = "AllOrder";
	//扫描商品
	public static final String CLICK_SCAN_ORDER = "scan_order";
	
	/**
	 * The only key in this group without the CLICK_ prefix; the name ends in UPDATE while the
	 * value ends in "upgrade".
	 */
	public static final String SETTING_WIFI_AUTO_UPDATE = "Setting_wifi_auto_upgrade";
	//我的京东入口
	public static final String CLICK_JD_ENTRY = "Jd_entry_click";
	//更多入口
	public static final String CLICK_MORE_ENTRY = "more_entry_click";
	//消息通知
	public static final String CLICK_MSG_NOTIFICATION = "msg_notification";
	//首页--我的消息--点击京东咚咚
	public static final String CLICK_MYJD_MSG_DONGDONG = "MyMessage_JDDongdong";	
	//首页--更多入口--点击在线客服
	public static final String CLICK_MYJD_SERVICE = "JD_App_MyJD_Service";	
	
	
	//个人中心头部第一级入口
	public static final String CLICK_JD_ENTRY_NEW = "JD_MyJD_TopMenu";

	//我的页面：我的钱包
	public static final String CLICK_MYJD_MY_WALLET = "JD_My_Wallet";


	/**
	 * 分享相关的点击事件Key
	 */
	//分享内容的类别 行为：商品分享
	public static final String CLICK_SHARE_VALUE_PRODUCT_DETAIL = "shareFromProductDetail";
	//点击分享到微信朋友
	public static final String CLICK_SHARE_KEY_WX_FRIENDS = "wxFriend";
	/**
	 * Like the wxFriend key above, this KEY constant names where a share goes, while the VALUE
	 * constants below name where a share started.
	 */
	public static final String CLICK_SHARE_KEY_WX_FRIENDS_CIRCLE = "wxFriendCircle";
	/**
	 * Share-target key for the generic "more" option, in the same group as the two WeChat keys
	 * above.
	 */
	public static final String CLICK_SHARE_KEY_MORE = "shareMore";
	
	/**
	 * Its value uses underscores and a capital letter, unlike the camel-case share keys around it,
	 * so it cannot be confused with a share source or target.
	 */
	public static final String CLICK_SHARE_ALL = "Share_click_all";

	/**＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝自定义类型开始，用于京东统计后台＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝*/
	//行为：首页“发现”浮层
	public static final String CLICK_COMMODITY_PROMOTION_VIEW = "Click_CommondityPromotionView";
	//新IM 新IM按钮点击事件
	public static final String CLICK_IM_CLICK_NEW = "JD_Im_Click_Button_New";
	//玩转IM 旧IM按钮点击事件
	public static final String CLICK_IM_CLICK_OLD = "JD_Im_Click_Button_Old";
	
	//点击联系客服的时间
	public static final String CLICK_PRODUCT_DETAIL_CONTACT = "JD_App_ProductDetail_Contact";


	//确认支付-》确认下单(原提交订单)
	public static final String CLICK_PRODUCT_ORDER = "Click_Product_Order_Button";
	
	//我的订单 首页详情列表点击"查看详情"
	public static final String CLICK_PRODUCT_MY_ORDER = "Click_Product_MyOrder_Button";
	
	//首页点击搜索、图标及新楼层
	public static final String CLICK_HOME_SEARCH = "Click_HomeSearch";
	/**
	 * Part of the same home-page group as CLICK_HOME_SEARCH under the comment above.
	 */
	public static final String CLICK_HOME_HOME_ICON = "Click_HomeIcon";
	/**
	 * The name is spelled FLOOT while the value says "Floor"; string matching depends only on the
	 * value.
	 */
	public static final String CLICK_HOME_NEW_FLOOT = "Click_HomeNewFloor";
	//九宫格点击以及热点栏
	public static final String CLICK_HOME_THEME_MORE = "JD_Home_JingcaihuiMore";

	/**
	 * 分享相关的点击事件Key
	 */
	//分享内容的类别 行为：分享手机，流量入口
	public static final String CLICK_SHARE_VALUE_MOBILECHANNEL = "shareFromMobileChannel";
	//分享内容的类别 行为：我的页面分享列表
	public static final String CLICK_SHARE_VALUE_PROMOTION_LIST = "shareFromPromotionList";
	//分享内容的类别 行为：关于
	public static final String CLICK_SHARE_VALUE_ABOUT = "shareFromAbout";
	//分享内容的类别 行为：购物车
	public static final String CLICK_SHARE_CART = "shareFromCart";
	//分享内容的类别 行为：商品评价详情页分享
	public static final String CLICK_SHARE_EVALUATE_DETAIL = "shareFromEvaluateDetail";
	//分享内容的类别 行为：在动面mpage上面分享
	public static final String CLICK_SHARE_VALUE_MPAGE = "shareFromMpage";
	//分享内容的类别 行为：复制链接
	public static final String CLICK_SHARE_VALUE_HB = "shareFromHb";
	//分享内容的类别 行为：店铺
	public static final String CLICK_SHARE_VALUE_SHOP = "shareFromShop";
	//分享内容的类别 行为：店铺签到
	public static final String CLICK_SHARE_VALUE_SHOP_SIGN = "shareFromShopSign";
	//分享内容的类别 行为：摇一摇领劵
	public static final String CLICK_SHARE_VALUE_SHAKE_COUPON = "shareFromShakeCoupon";
	//分享内容的类别 行为：摇一摇领豆
	public static final String CLICK_SHARE_VALUE_SHAKE_BEAN = "shareFromShakeBean";
	//分享内容的类别 行为：摇一摇_智能推荐
	public static final String CLICK_SHARE_VALUE_SHAKE_OTHER = "shareFromShakeOther";
	//分享内容的类别 行为：摇一摇交友
	public static final String CLICK_SHARE_VALUE_SHAKE_TOGETHER = "shareFromShakeTogether";
	//分享内容的类别 行为：摇一摇首页
	public static final String CLICK_SHARE_VALUE_SHAKE_HOME = "shareFromShakeHome";
	//分享内容的类别 行为：摇一摇首页取消分享
	public static final String CLICK_SHARE_VALUE_SHAKE_HOME_CANCEL = "Share_Cancel";
	//分享内容的类别 行为：看啊看
	public static final String CLICK_SHARE_VALUE_KANAKAN = "shareFromKanAKan";
	//分享内容的类别 行为：我的DNA
	public static final String CLICK_SHARE_MY_DNA = "shareFromMyDna";
	//分享内容的类别 行为：新功能导航页
	public static final String CLICK_SHARE_FEATUREWIZARD = "shareFeatureWizard";
	//分享内容的类别 行为：手机充值
	public static final String CLICK_SHARE_VALUE_PHONECHARGE = "shareFromPhoneCharge";
	//分享内容的类别 行为：机票
	public static final String CLICK_SHARE_VALUE_FLIGHT = "shareFromFlight";
	//分享内容的类别 行为：领优惠券
	public static final String CLICK_SHARE_VALUE_TAKE_COUPON = "shareFromTakeCoupon";
	//分享内容的类别 行为：商城活动
	public static final String CLICK_SHARE_VALUE_ACTIVITY = "shareFromActivity";
	//分享内容的类别 行为：寻觅
	public static final String CLICK_SHARE_VALUE_XUNMI = "shareFromXunMi";

	/**
	 * This key and the next one use "Click_" values, while the home-page key and the four session
	 * keys below use "JD_" values.
	 */
	public static final String CLICK_COMMODITY_MIAO_SHA_DETAIL = "Click_MiaoShaDetail";
	/**
	 * Same "Click_MiaoSha" pattern as the detail key above, for the list view.
	 */
	public static final String CLICK_COMMODITY_MIAO_SHA_LIST = "Click_MiaoShaList";
	/**
	 * The home-page entry for this feature; its value says "SecondBuy" instead of "MiaoSha".
	 */
	public static final String CLICK_COMMODITY_MIAO_SHA_HOME = "JD_HomePage_SecondBuy";
	//秒杀--商品
	public static final String CLICK_COMMODITY_MIAO_SHA_PRODUCT = "JD_SecBuyList_Product";
	//秒杀--时间场次
	public static final String CLICK_COMMODITY_MIAO_SHA_SESSION = "JD_SecBuyList_TimeSession";
	//秒杀--获取更多分类的商品
	public static final String CLICK_COMMODITY_MIAO_SHA_MORE = "JD_SecBuyList_MoreCateProduct";
	//秒杀--点击设置提醒
	public static final String CLICK_COMMODITY_MIAO_SHA_CLOCK = "JD_SecBuyList_NoticeClock";

	/**
	 * Pairs with CLICK_CUT_EVENT through the shared "JD_Cut" prefix and "_ProductBtn" suffix.
	 */
	public static final String CLICK_CUT_ADD_TO_CART = "JD_CutAddToCart_ProductBtn";
}
