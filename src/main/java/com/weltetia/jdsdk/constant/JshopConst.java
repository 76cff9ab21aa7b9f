/*
 * Holds constants only: view-type codes, tab and state numbers, and the string keys and values
 * used when reading or building JSON data and intents. No type or method here computes anything.
 * Readers compare the numbers with == or switch, and the strings with equals. Values are unique
 * within most small groups but repeat across groups, so a value only has meaning together with the
 * field it is compared against.
 */
package com.weltetia.jdsdk.constant;

/**
 * Every member is a public static final primitive or String initialised from a literal, which Java
 * treats as a compile-time constant. Each class that reads one holds its own copy of the value, so
 * changing a value here reaches that class only after it is rebuilt.
 */
public class JshopConst {
    /**
     * View-type codes in the 0x2303 to 0x230A range (8963 to 8970 decimal), all distinct from each
     * other. The header view, declared first, is 0x2309 (8969), which sorts after
     * JSHOP_UP_VIEW_LINE (0x2308).
     */
    public static final int JSHOP_ALL_PRODUCT_HEADER_VIEW = 0x2309;
    public static final int JSHOP_TWO_PRODUCT = 0x2303;
    public static final int JSHOP_BANNER = 0x2304;
    public static final int JSHOP_COUPON = 0x2305;
    public static final int JSHOP_WEBVIEW = 0x2306;
    public static final int JSHOP_UP_VIEW = 0x2307;
    public static final int JSHOP_UP_VIEW_LINE = 0x2308;
    public static final int JSHOP_CLOSED = 0x230A;
    /**
     * Two-valued item kind, 0 or 1, kept apart from the view-type codes above.
     */
    public static final int ITEM_TYPE_LABEL = 0;
    public static final int ITEM_TYPE_NORMAL = 1;

    /**
     * Consecutive 0 to 4, so a five-element array can be indexed directly by these tab numbers.
     */
    public static final int HOME_TAB_HOME = 0;
    public static final int HOME_TAB_ALL_PRODUCT = 1;
    public static final int HOME_TAB_PROMOTION = 2;
    public static final int HOME_TAB_NEW = 3;
    public static final int HOME_TAB_DYNAMIC = 4;
    public static final int SHOW_QUAN_COUNT = 10;
    /**
     * FROM_JSHOP holds the same "jshop" text as JSHOP_DYNAMIC_JSHOP, and FROM_CATEGORY the same
     * "category" as JSKEY_SEARCH_CATE, so an equals test cannot tell these pairs apart.
     */
    public static final String FROM_JSHOP = "jshop";
    public static final String FROM_SEARCH = "search";
    public static final String FROM_CATEGORY = "category";
    /**
     * Unlike the values around them, these three are key names.
     */
    public static final String JSHOP_TAB_TEXT_ARRAY = "jshop_sign_tab_text_array";
    public static final String JSHOP_TIME_STAMP = "jshop_time_stamp";
    public static final String IS_FIRST_GUIDE = "is_first_guide";

    public static final int JSKEY_POP_SHOP = 0;

    /**
     * 0x400 to 0x402 are 1024 to 1026. REQUEST_SEARCH_CODE (0x403, 1027) and REQUEST_CATE_ACTIVITY
     * (0x404, 1028) further down continue the same run, so a new id in this range must avoid all
     * five.
     */
    public static final int COUPON_ID = 0x000400;
    public static final int FOLLOW_ID = 0x000401;
    public static final int COUPON_LIST_ID = 0x000402;

    /**
     * 11001 is followed by the JSHOP_STAT_ values 11002 to 11006, giving one unbroken run of six
     * codes.
     */
    public static final int JSHOP_TYPE_PRODUCT_LIST = 11001;
    /**
     * These small codes overlap other groups. For example, JSHOP_CATEGORY (3) equals JSHOP_SPECIAL
     * and JSHOP_SIGN_CLOSE.
     */
    public static final int JSHOP_CATEGORY = 3;
    public static final int JSHOP_MENU_CHAT = 7;
    public static final int JSHOP_DYNAMIC_COUPON = 14;
    public static final int JSHOP_SIGN_PRIZE = 11;
    public static final int JSHOP_SHOP_DETAIL = 6;

    /**
     * JSHOP_MID_LIST2 is decimal 53, not hex 0x53 (83, which is JSHOP_MID_BIG_PRO1).
     */
    public static final int JSHOP_MID_LIST2 = 53;
    public static final int JSHOP_PC_PROMOTION_SKU_LIST = 5;

    /**
     * Sign result from -1 to 2. JSHOP_SIGN_CLOSE (3), declared far below, extends this range.
     */
    public static final int JSHOP_SIGN_FAIL = -1;
    public static final int JSHOP_SIGN_NO_SIGNED = 0;
    public static final int JSHOP_SIGN_SIGNED_OK = 1;
    public static final int JSHOP_SIGN_HAS_SIGNED = 2;

    /**
     * Prize levels 0 to 4 are consecutive, so a level can index a five-slot array.
     */
    public static final int JSHOP_SING_PRIZE_BAODI = 0;
    public static final int JSHOP_SING_PRIZE_1 = 1;
    public static final int JSHOP_SING_PRIZE_2 = 2;
    public static final int JSHOP_SING_PRIZE_3 = 3;
    public static final int JSHOP_SING_PRIZE_4 = 4;

    /**
     * Decimal and hex literals are mixed here: 0x0052, 0x0053 and 0x0054 are 82, 83 and 84. The
     * FREE values run 5 to 9, and PRO1, PRO2 and PRO4 are 16 to 18. None of these repeats another
     * value in this group.
     */
    public static final int JSHOP_MOBILE_PROMOTION = 4;
    public static final int JSHOP_MID_ALL = 20;
    public static final int JSHOP_MID_LIST = 19;
    public static final int JSHOP_MID_BIG_PRO1 = 0x0053;
    public static final int JSHOP_MID_PRO3 = 0x0054;
    public static final int JSHOP_MID_TEXT = 0x0052;
    public static final int JSHOP_MID_PRO1 = 16;
    public static final int JSHOP_MID_PRO2 = 17;
    public static final int JSHOP_MID_PRO4 = 18;
    public static final int JSHOP_MID_FREE1 = 5;
    public static final int JSHOP_MID_FREE2 = 6;
    public static final int JSHOP_MID_FREE3 = 7;
    public static final int JSHOP_MID_FREE4 = 8;
    public static final int JSHOP_MID_FREE5 = 9;
    public static final int JSHOP_MID_VP = 11;

    /**
     * 0x005C is 92, one above JSHOP_CUSTOM_LAYOUT (0x005B, 91). 73 and 74 sit between the hex
     * runs.
     */
    public static final int JSHOP_MID_MENU = 0x005C;
    public static final int JSHOP_MID_NEW_LIST = 73;
    public static final int JSHOP_MID_HOT_LIST = 74;

    /**
     * 11002 to 11006 continue directly after JSHOP_TYPE_PRODUCT_LIST (11001).
     */
    public static final int JSHOP_STAT_REMIND = 11002;
    public static final int JSHOP_STAT_ALARM = 11003;
    public static final int JSHOP_STAT_SECKILL = 11004;
    public static final int JSHOP_STAT_OHTRE = 11005;
    public static final int JSHOP_STAT_PROM_END = 11006;

    public static final int JSHOP_CUSTOM_LAYOUT = 0x005B;
    /**
     * Label codes, each distinct within this list: 1, 3, 4, 7, 10, 15 to 20 and 23.
     */
    public static final int JSHOP_LABEL_DUOMAI = 19;
    public static final int JSHOP_LABEL_XIAN = 3;
    public static final int JSHOP_LABEL_MANJIAN = 15;
    public static final int JSHOP_LABEL_MANSONG = 16;
    public static final int JSHOP_LABEL_MANZENG = 18;
    public static final int JSHOP_LABEL_JIAJIA = 17;
    public static final int JSHOP_LABEL_DOU = 7;
    public static final int JSHOP_LABEL_DOUYOUHUI = 4;
    public static final int JSHOP_LABEL_TUAN = 20;
    public static final int JSHOP_LABEL_ZENGPIN = 10;
    public static final int JSHOP_LABEL_KUADIAN = 23;
    // 会员
    public static final int JSHOP_LABEL_HUIYUAN = 1;
    public static final int JSKEY_IS_JDSHOP = 1;
    public static final int JSKEY_SEARCHWARE_API = 0;
    public static final int JSKEY_SEARCH_API = 1;
    /**
     * Declared out of numeric order. The actual order is UNOPEN -1, UNLOGIN 0, OPEN 1, OK 2.
     */
    public static final int JSHOP_MEM_STATE_UNOPEN = -1;
    public static final int JSHOP_MEM_STATE_UNLOGIN = 0;
    public static final int JSHOP_MEM_STATE_OK = 2;
    public static final int JSHOP_MEM_STATE_OPEN = 1;
    /**
     * Several names here share a value: RECOMMEND and PROMOTION are both 2, MAN_JIAN and SKU are
     * both 8, and NEW, SKU_LIST and CONCERN are all 1. A test against one also matches the others,
     * and Java rejects two equal constants as case labels in one switch.
     */
    public static final int JSHOP_NONE = 0;
    public static final int JSHOP_NEW = 1;
    public static final int JSHOP_RECOMMEND = 2;
    public static final int JSHOP_PROMOTION = 2;
    public static final int JSHOP_SPECIAL = 3;
    public static final int JSHOP_GROUPON = 6;
    public static final int JSHOP_BRAND_GROUPON = 7;
    public static final int JSHOP_MIAO_SHA = 4;
    public static final int JSHOP_PRE_SALE = 12;
    public static final int JSHOP_MAN_JIAN = 8;
    public static final int JSHOP_SKU = 8;
    public static final int JSHOP_SKU_LIST = 1;
    public static final int JSHOP_CONCERN = 1;
    public static final int JSHOP_FAVO_TO_TOP = 6;
    public static final int JSHOP_SHOP_MIAO_SHA = 10;
    public static final int JSHOP_TO_TOP = 12;
    public static final int JSHOP_BRAND_MIAO_SHA = 5;
    public static final int JSHOP_DYNAMIC_LIVE = 13;
    public static final int JSHOP_DYNAMIC_TRYOUT = 15;
    public static final int JSHOP_SIGN_CLOSE = 3;
    public static final int JSHOP_BUYER_SHOW = 16;
    /**
     * The JSOHP_ spelling belongs to the field names; callers must use it exactly as written.
     */
    public static final int JSHOP_FLOOR_MEMBERS = 89690;
    public static final int JSOHP_FLOOR_MIAOSHA = 131;
    public static final int JSOHP_FLOOR_HOTAREA = 132;
    /**
     * Numbers stored as strings, so they must be compared with equals against text. The integer 3
     * never matches "3".
     */
    public static final String JSHOP_SEARCH_WARE_TYPE_ALL_PRODUCT = "3";
    public static final String JSHOP_SEARCH_WARE_TYPE_SHOP_SEARCH = "4";
    public static final String JSHOP_SEARCH_WARE_CATE_SEARCH = "5";

    /**
     * String flags "1" and "0", not booleans or ints.
     */
    public static final String JSHOP_COMMENT_OPEN = "1";
    public static final String JSHOP_COMMENT_CLOSE = "0";

    /**
     * The three values are distinct strings from "0" to "2".
     */
    public static final String JSHOP_MAIN_IMTYPE_NO_SERVICE = "0";
    public static final String JSHOP_MAIN_IMTYPE_CUSTOM_SERVICE = "1";
    public static final String JSHOP_MAIN_IMTYPE_SELLER = "2";

    /**
     * JSON field names. Several texts repeat elsewhere: "type" is also JSKEY_BRAND_TYPE, and
     * "name" is also used by the promotion, topic and JSHOP_PROMOTION_NAME fields, so each
     * constant only identifies a field within its own object.
     */
    public static final String JSKEY_VENDORS = "vendors";
    public static final String JSKEY_RESP_CODE = "code";
    public static final String JSKEY_IS_DIAMOND = "diamond";
    public static final String JSKEY_COUPONS = "coupons";
    public static final String JSKEY_COUPONTYPE = "type";
    public static final String JSKEY_COUPON_QUOTA = "quota";
    public static final String JSKEY_COUPON_DIS = "discount";
    public static final String JSKEY_COUPON_ID = "couponId";
    public static final String JSKEY_COUPON_NAME = "name";
    public static final String JSKEY_COUPON_PLATFORM = "platformType";
    public static final String JSKEY_COUPON_BEGIN_TIME = "beginTime";
    public static final String JSKEY_COUPON_END_TIME = "endTime";
    public static final String JSKEY_COUPON_ACT = "act";
    public static final String JSKEY_COUPON_REAIN = "remain";
    public static final String JSKEY_COUPON_TAKERULE = "takeRule";
    public static final String JSKEY_IS_GLOBAL = "global";
    public static final String JSKEY_NETWORK = "network";
    /**
     * JSKEY_SHOP_LCNAME ("shopname") and JSKEY_SHOP_NAME ("shopName") differ only in case.
     * Case-sensitive lookups treat them as separate keys, and BRAND_TXT further down repeats
     * "shopname".
     */
    public static final String JSKEY_SHOP_ID = "shopId";
    public static final String JSKEY_SHOP_LCNAME = "shopname";
    public static final String JSKEY_SHOP_NAME = "shopName";
    public static final String JSKEY_SHOP_PROM_SWITCH = "promSwitch";
    public static final String JSKEY_SCORES = "scores";
    public static final String JSKEY_WARE_SCORE = "wareScore";
    public static final String JSKEY_SER_SCORE = "serviceScore";
    public static final String JSKEY_SER_TREND = "serviceScoreTrend";
    public static final String JSKEY_WARE_TREND = "wareScoreTrend";
    // 促销
    public static final String JSKEY_PROMOTION = "promotion";
    public static final String JSKEY_JDSHOP = "venderType";
    public static final String JSKEY_LOGO_IMG = "logoUrl";
    public static final String JSKEY_PROMOTION_NAME = "name";
    public static final String JSKEY_PROMOTION_NUM = "promotionNum";
    public static final String JSKEY_PROMOTION_NOTE = "note";
    public static final String JSKEY_PROMOTION_HASRULE = "hasRules";
    public static final String JSKEY_PROMOTION_RULE = "ruleDetail";
    public static final String JSKEY_PROMOTION_HASURL = "hasUrl";
    public static final String JSKEY_PROMOTION_URL = "url";
    public static final String JSKEY_PROMOTION_STATUS = "status";
    public static final String JSKEY_BRAND_NAME = "brandName";
    public static final String JSKEY_BRAND_TYPE = "type";
    /**
     * JSKEY_BRAND_JSHOP and JSKEY_BRAND_JD both hold "jd", so equals cannot tell which one
     * matched.
     */
    public static final String JSKEY_BRAND_JSHOP = "jd";
    public static final String JSKEY_BRAND_JD = "jd";
    /**
     * The value text is "mainRang" exactly. A lookup with any other spelling finds a different
     * key.
     */
    public static final String JSKEY_MAIN_RANGE = "mainRang";
    public static final String JSKEY_QRCODE_URL = "qrCode";
    public static final String JSKEY_SHARE_URL = "shareLink";
    public static final String JSKEY_MEMBERS = "jshopMember";
    public static final String JSKEY_JSBODY = "body";
    public static final String JSKEY_JSHOP_ISSIGN = "isSign";
    public static final String JSKEY_ALLWARE_CONFIG = "allWareConfig";
    public static final String JSKEY_TOTAL_NUM = "totalNum";
    public static final String JSKEY_ACT_NUM = "shopActivityTotalNum";
    public static final String JSKEY_FLW_COUNT = "followCount";
    public static final String JSKEY_NEW_NUM = "newNum";
    public static final String JSKEY_HOT_NUM = "hotNum";
    public static final String JSKEY_SHOP_INFO = "shopInfo";
    public static final String JSKEY_SHOP_USER_INFO = "userInfo";
    public static final String JSKEY_USER_PIN = "pin";
    public static final String JSKEY_SHOP_INFO_CONFIG = "config";
    public static final String JSKEY_FOLLOW = "follow";
    public static final String JSKEY_FOLLOWED = "followed";
    /**
     * These two carry the JSHOP_ prefix but are string keys like the JSKEY_ fields around them.
     */
    public static final String JSHOP_MEM_STAT = "memberStatus";
    public static final String JSHOP_MEM_DESC = "memberDes";
    public static final String JSKEY_WARE_LIST = "wareList";
    public static final String JSKEY_APPLI = "applicability";
    public static final String JSKEY_SEARCH_SWITCH = "searchSwitch";

    public static final String JSKEY_SEARCH_CATE = "category";
    /**
     * An int count placed among string keys.
     */
    public static final int SUBS_LENGTH = 8;
    public static final String JSKEY_BT_SUB_CATE = "subMenu";
    public static final String JSKEY_BT_ELM = "configs";
    public static final String JSKEY_BT_NAME = "menuName";
    /**
     * JSKEY_BT_NAME and JSKEY_BT_SUB_ITEM hold the same "menuName" text.
     */
    public static final String JSKEY_BT_SUB_ITEM = "menuName";
    // 分类
    public static final String JSKEY_CATE_ID = "id";
    public static final String JSKEY_CATE_TITLE = "title";
    public static final String JSKEY_HAS_SUB_CATE = "hassub";
    public static final String JSKEY_SUB_CATE = "subCategories";
    public static final String JSKEY_MEMBER_SCORE = "memberScore";
    public static final String JSKEY_CATE_OPEN = "open";
    public static final String JS_SHOP_NEW_TYPE = "new";
    public static final String JS_SHOP_HOT_TYPE = "hot";
    public static final String JS_SHOP_PROMO_TYPE = "promo";
    public static final String JS_SHOP_MORE_TYPE = "more";
    /**
     * "title" also appears in JSKEY_CATE_TITLE and JSHOP_TITLE.
     */
    public static final String JSKEY_PRODUCT_JDPRICE = "jdPrice";
    public static final String JSKEY_PRODUCT_PRODUCTS = "products";
    public static final String JSKEY_PRODUCT_TITLE = "title";
    public static final String JSKEY_PRODUCT_IMGPATH = "imgPath";
    public static final String JSKEY_PRODUCT_WAREID = "wareId";
    public static final String JSKEY_PRODUCT_WARENAME = "wareName";
    public static final String JSKEY_PRODUCT_MPRICE = "mPrice";
    public static final String JSKEY_PRODUCT_PROMO = "promotion";
    public static final String JSKEY_PRODUCT_FLASHSALE = "flashSale";
    public static final String JSKEY_PRODUCT_PROMOFLAG = "promotionFlag";
    public static final String JSKEY_PRODUCT_ISMORE = "isMore";
    // 促销flag
    public static final String JSKEY_PROMOFLAG_JIANG = "1";
    public static final String JSKEY_PROMOFLAG_2 = "2";
    public static final String JSKEY_PROMOFLAG_QUAN = "3";
    public static final String JSKEY_PROMOFLAG_DOU = "4";
    public static final String JSKEY_PROMOFLAG_ZENG = "5";
    public static final String JSKEY_PROMOFLAG_MIAO = "21";
    public static final String JSKEY_PROMOFLAG_VIP = "100";
    //SEARCH KEY
    public static final String JSSEARCH_FUNCTION_ID = "searchWareInShop";
    public static final String JSHOP_SERACH_FUNCTION = "searchWare";
    public static final String JSKEY_M_URL = "murl";
    // 专题
    public static final String JS_TOPIC_ID = "id";
    public static final String JS_TOPIC_NAME = "name";
    /**
     * "ruleDetail" is the same text as JSKEY_PROMOTION_RULE.
     */
    public static final String JS_TOPIC_RULE = "ruleDetail";
    public static final String JSKEY_BATCH_ID = "batchId";
    public static final String JSKEY_IMGPATHS = "imagePaths";
    public static final String JSKEY_IMAGE = "img";
    public static final String JSKEY_SHOP_EXTEDN = "extend";
    public static final String JSKEY_SHOP_SIGNTYPE = "activityRuleType";
    public static final String JSKEY_SHOP_SIGNURL = "signUrl";
    public static final String JSKEY_GRADE_NAME = "curGradeName";

    /**
     * Award kinds 0 to 2 plus the VIP coupon type 3 form one distinct run of four. Sign types are
     * a separate 0/1 pair.
     */
    public static final int JSHOP_AWARD_COUPON = 0;
    public static final int JSHOP_AWARD_SPECIAL = 1;
    public static final int JSHOP_AWARD_GOODS = 2;
    public static final int JSHOP_VIP_COUPON_TYPE = 3;
    public static final int JSHOP_SIGNTYPE_LUCK = 0;
    public static final int JSHOP_SIGNTYPE_SIGN = 1;
    public static final int JSHOP_ACTION_RULE = 9;
    public static final String JSKEY_CONFIGS_TYPE = "configType";
    public static final String JSKEY_AGG_SCORE = "aggregateScore";
    public static final String JSKEY_EFF_SCORE = "efficiencyScore";
    public static final String JSKEY_EFF_TREND = "efficiencyScoreTrend";
    public static final String JSHOP_ACTIVITY_ID = "activityId";
    public static final String JSHOP_ACTIVITY_TYPE = "activityType";
    public static final String JSHOP_ACTIVITY_IDS = "activityIds";
    public static final String JSHOP_COUPON_IDS = "couponIds";
    public static final String JSKEY_SHOP_CATE = "shopCategories";
    /**
     * "venderId" matches JSHOP_VENDER_ID, but JSKEY_REQ_VENDORID below is spelled "vendorId".
     * These are two different keys.
     */
    public static final String JSKEY_VENDERID = "venderId";
    public static final String JSKEY_FIRST_BT = "first";
    public static final String JSKEY_SECOND_BT = "second";
    /**
     * Each PD_ value is the text of its own field name. Renaming a field leaves its value
     * unchanged, so both must be edited together to keep them matching.
     */
    public static final String PD_CUSTOM_LAYOUT_PROMOTION = "PD_CUSTOM_LAYOUT_PROMOTION";
    public static final String PD_PRODUCT = "PD_PRODUCT";
    public static final String PD_PROMOTION = "PD_PROMOTION";
    public static final String PD_TEMPLATE = "PD_TEMPLATE";
    public static final String PD_HOTAREA = "PD_HOTAREA";
    public static final String PD_SECKILL = "PD_SECKILL";
    public static final String PD_TEXT_PROMOTION = "PD_TEXT_PROMOTION";
    public static final String PD_ROLL_IMAGE = "PD_ROLL_IMAGE";
    public static final String PD_MENU = "PD_MENU";
    public static final String JSKEY_REQ_VENDORID = "vendorId";
    /**
     * Non-ASCII literals. An equals match requires exactly these characters.
     */
    public static final String JSHOP_FROM_MAIN = "首页";
    public static final String JSHOP_FROM_FAXIAN = "发现";
    public static final String JSHOP_FROM_OTHER = "其它";
    public static final String JSHOP_FROM_CONCERN = "关注";
    public static final int REQUEST_SEARCH_CODE = 0x000403;
    public static final int REQUEST_CATE_ACTIVITY = 0x000404;
    /**
     * More non-ASCII source labels, compared by exact text. INTENT_COUPONS_SOURCE ("cp.s") is the
     * key under which such a label would be stored.
     */
    public static final String INTENT_COUPONS_FROM_DYNAMIC = "店铺动态";
    public static final String INTENT_COUPONS_FROM_JSHOP = "店铺首页";
    public static final String INTENT_COUPONS_FROM_CART = "购物车";
    public static final String INTENT_COUPONS_FROM_BING = "小冰";
    public static final String INTENT_COUPONS_FROM_CL = "优惠券列表";
    public static final String INTENT_COUPONS_FROM_PD = "商品详情";
    public static final String INTENT_COUPONS_FROM_BRAND = "店铺街";
    public static final String INTENT_COUPONS_FROM_FAVO = "我的关注";
    public static final String INTENT_COUPONS_SOURCE = "cp.s";
    //商品详情
    public static final String PRODUCT_DETAIL_ACTIVITY = "ProductDetailActivity";
    public static final String PRODUCT_DETAIL = "ProductDetail";

    public static final String INTENT_CLICK_TYPE = "clickType";
    public static final String IS_OPEN_MEMBER = "openShopMember";
    /**
     * Same "discount" text as JSKEY_COUPON_DIS.
     */
    public static final String JSHOP_DISCOUNT = "discount";
    /**
     * Held as text, so it must be parsed before any numeric comparison. As a string, "10000" sorts
     * before "9999".
     */
    public static final String JSHOP_SAMS_MAX_PRICE = "9999";
    public static final int JSHOP_DYNAMIC_TAKE_COUPON = 1234;
    /**
     * A suffix rather than a number: appending it to "12" gives "12.00".
     */
    public static final String JSHOP_DECIMAL_PRICE = ".00";
    public static final String JSHOP_DYNAMIC_JSHOP = "jshop";
    public static final String JSHOP_DYNAMIC_FROM = "from";
    public static final String SOURCE_ENTITY_SHOP_SIGN_NEW = "myprize";
    public static final String SOURCE_ENTITY_GOOD_SHOP = "goodShop";
    public static final String SOURCE_ENTITY_SHOP_DYNAMIC = "shopDynamic";
    public static final String JSHOP_IS_FIRST_FOLLOW_GIFT = "jshop_is_first_follow_gift";
    public static final String MIAO_SHA_BRAND_INNER_ACTIVITY = "MiaoShaBrandInnerActivity";
    public static final String JSHOP_DYNAMIC_TAB_SOURCE = "source";
    public static final String JSHOP_DYNAMIC_TAB_TYPE = "tabType";
    public static final String JSHOP_DYNAMIC_TAB_ID = "tabId";
    public static final String JSHOP_DYNAMIC_TAB_NAME = "tabName";
    /**
     * This is the double produced by 0.1 + 0.2, not the literal 0.3, so an == test against 0.3 is
     * false.
     */
    public static final double JSHOP_ITEM_WIDTH = 0.30000000000000004;
    /**
     * A float. Combining it with the double fields promotes it to a double, which is not exactly
     * 0.35.
     */
    public static final float RATE = 0.35f;
    public static final int JSHOP_ITEM_NUM = 3;
    public static final int JSHOP_PRICE_SIZE = 12;
    public static final int JSHOP_COUNTER_PERIOD = 1000;
    public static final double JSHOP_SIGN_RATE = 0.862;
    public static final int SAM_RIGTH_DRAWABLE = 56;
    public static final int JSHOP_NOT_DOWN = 0;
    public static final int JSHOP_DOWN = 1;
    /**
     * Follow states -1, 2 and 4. The values are distinct, but they are not consecutive.
     */
    public static final int JSHOP_FOLLOW_NORMAL = -1;
    public static final int JSHOP_FOLLOW_GIFT_1 = 2;
    public static final int JSHOP_FOLLOW_GIFT = 4;
    /**
     * CAN_USE_SPECIAL through CANNOT_USE_COUPON cover 1 to 4 without overlap. JSHOP_COUPON_LIST
     * (2) equals CANNOT_USE_SPECIAL.
     */
    public static final int JSHOP_COUPON_LIST = 2;
    public static final int CAN_USE_COUPON = 3;
    public static final int CANNOT_USE_COUPON = 4;
    public static final int CAN_USE_SPECIAL = 1;
    public static final int CANNOT_USE_SPECIAL = 2;
    public static final int JSHOP_TAKE_COUPON_REQ_CODE = 11;
    //促销
    public static final String JSHOP_PROMOTIO_ID = "key";
    public static final String JSHOP_PROMOTIO_URL = "redirectUrl";
    public static final String JSHOP_PROMOTIO_WAREID = "productId";
    public static final String JSHOP_PROMOTIO_X = "x";
    public static final String JSHOP_PROMOTIO_Y = "y";
    public static final String JSHOP_PROMOTIO_W = "w";
    public static final String JSHOP_PROMOTIO_H = "h";
    public static final String JSHOP_PROMOTIO_TEXT = "text";
    public static final String JSHOP_PROMOTION_NAME = "name";
    public static final String JSHOP_PROMOTION_IMG = "imageUrl";
    /**
     * Three-state request status: -1, 0 and 1.
     */
    public static final int JSHOP_REQUEST_INIT = 0;
    public static final int JSHOP_REQUEST_SUCCESS = 1;
    public static final int JSHOP_REQUEST_FAIL = -1;
    public static final int JSHOP_NEXT_PAGE_LOADER_DYNAMIC = 1;
    public static final int JSHOP_NEXT_PAGE_LOADER_HOT = 2;
    public static final int JSHOP_NEXT_PAGE_LOADER_OTHER = 3;
    public static final int JUMP_TO_PRODUCT = 1;
    public static final int JUMP_TO_JSHOP = 2;
    public static final String JSHOP_TO_DETAIL = "toShopDetail";
    /**
     * JSHOP_SHOP_ID and JSHOP_SHOP_NAME hold the same text as JSKEY_SHOP_ID and JSKEY_SHOP_NAME.
     */
    public static final String JSHOP_SHOP_ID = "shopId";
    public static final String JSHOP_SHOP_NAME = "shopName";
    public static final String JSHOP_VENDER_ID = "venderId";
    public static final String JSHOP_CATE_ID = "cid";
    public static final String JSHOP_PARAMS = "params";
    public static final String JSHOP_TAB_ID = "tabId";
    public static final String JSHOP_LAST_TAB_NAME = "lastTabName";
    public static final String JSHOP_SHOW_COMMENT = "showComment";
    public static final String JSHOP_SHOW_KEYBOARD = "showKeyboard";
    public static final String FIRST_TO_LIST = "firstToList";
    public static final String ITEM_IMGS = "itemPicUrl";
    /**
     * Sort modes 0 to 6 are consecutive. The composite mode is -2, so -1 falls outside every sort
     * value declared here.
     */
    public static final int SORT_RELATIVE = 0;
    public static final int SORT_QUANTITY = 1;
    public static final int SORT_PRICE_DOWN = 2;
    public static final int SORT_PRICE_UP = 3;
    public static final int SORT_COMMENT_GOOD = 4;
    public static final int SORT_TIME = 5;
    public static final int SORT_COMMENT_COUNT = 6;
    public static final int SORT_COMPOSITE = -2;// 综合排序
    /**
     * The two tab groups both use 1 to 3, so TAB_MINE equals TAB_RULE, and so on. Only the field
     * being compared shows which group applies.
     */
    public static final int TAB_MINE = 1;
    public static final int TAB_DYNAMIC = 2;
    public static final int TAB_HOT = 3;
    public static final int TAB_RULE = 1;
    public static final int TAB_SIGN = 2;
    public static final int TAB_AWARD = 3;
    public static final String INTENT_AD_URL = "ad.url";
    public static final String BRANDLIST_KEY = "cmsBrandStreetList";
    /**
     * "logourl" differs only in case from JSKEY_LOGO_IMG ("logoUrl").
     */
    public static final String LOGO_IMG = "logourl";
    public static final String BRAND_TXT = "shopname";
    public static final String FIRST_IMG = "imageurlone";
    public static final String SECOND_IMG = "imageurltwo";
    public static final String THIRD_IMG = "imageurlthree";
    public static final String FOLLOWED_KEY = "isFollowed";
    public static final String JSKEY_SHOP_CLOSED = "closed";
    public static final String JSHOP_TITLE = "title";
    /**
     * "brand.json" is only text here. Nothing in this class reads it as a file.
     */
    public static final String INTENT_BRAND_JSON = "brand.json";
}
