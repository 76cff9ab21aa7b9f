/*
 * Turns one floor's JSON into public fields, then works out how many adapter rows the floor spans
 * and which view-type key and decoration each row gets. parseObject copies the page context and
 * the common attributes, adjusts the style key, then calls parseData. parseData fills the
 * per-component lists and creates the shared configEntity, waresListConfig and tabConfig on demand
 * before handleData sets p_size, p_isExtendListType and p_decoration. Later positional queries
 * subtract p_firstProductPosition, so setFirstItemPosition must run first, with one or two tab
 * rows placed just before that position. Tab selection changes p_checkedListPosition and
 * recomputes p_size from the chosen group.
 */
package com.weltetia.common.babel.model.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.groupSprite.IBabelSpriteGroup;
import com.weltetia.common.babel.model.entity.medal.MedalCouponEntity;
import com.weltetia.common.babel.model.entity.medal.MedalEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.babel.model.entity.puzzle.PuzzleEntity;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The p_ fields declared here are never read from the floor JSON: they come from the page info,
 * from parse-time clocks or counts, or from later calls such as tab selection and setUserData.
 */
public class FloorEntity extends BabelExtendEntity {
    //通用属性
    public String template;
    /**
     * Can be rewritten after the JSON read: changeStyleId may set "00", and parseData takes the
     * floor head's styleId when it is "1".
     */
    public String styleId;
    /**
     * Only the value 1 counts as set; setDecorationType compares innerBorder and externalBorder
     * against 1 and treats every other value as off.
     */
    public int innerBorder;
    public int externalBorder;
    public int lrBorderPx;
    public int udBorderPx;
    public int width;
    public int height;
    public String floorNum;
    /**
     * The value "3" switches the product_auction_0 tab row to the shangpin_miaosha tab key in
     * getItemTemplateAndStyleId.
     */
    public String tabStyle;
    /**
     * Holds a copy of tabStyle taken at parse time.
     */
    public String stageStyle;
    /**
     * Passed on to the child lists and to most decorations built in handleData and
     * setDecorationType.
     */
    public int sameColor;
    public int bgStyle;
    public String bgPic;
    public String backgroundColor;
    /**
     * Defaults to "0" when the key is missing.
     */
    public String showPV;
    public String moduleId;
    /**
     * A value of 0 on an articletheme_0 floor makes changeStyleId switch the key to
     * articletheme_00.
     */
    public int themeId;
    public String ofn;
    public String textColor;
    public String buttonColor;//按钮公共颜色
    public BtnCfgConfig btnCfg;
    public String segmentLine; //分割线
    public String floorBgColor;//分割线背景色
    /**
     * Used together with segmentLine and floorBgColor only by the video templates in handleData;
     * the other templates read the same settings from configEntity or tplCfg.
     */
    public int slSameColor; //同色
    //外部信息
    public String hasPro;

    /**
     * Stays null unless the JSON has a bizResult object.
     */
    public BizEntity bizResult;
    //样式小标题等
    public BabelFloorHeadEntity floorHead;
    //样式差异性化配置
    public TplCfgEntity tplCfg;

    public MedalEntity medal;
    public List<MedalCouponEntity> medalCoupons;

    //广告组件
    public List<PicEntity> adsList;
    //分类组件
    public List<CategoryEntity> categoryList;
    public List<ShopEntity> shopList;
    //逛一逛、导航条
    public List<GuideEntity> guideInfos;
    //大文字、banner、文字链
    public ContentEntity contentInfo;
    public List<ContentEntity> contentInfos;

    public WaresConfigEntity waresListConfig;
    public String passback;
    public List<LiveEntity> liveList;

    //版头、搜索框
    public SearchEntity searchObject;
    public HotZone hotZone;

    public String advertFuncId;
    public PriceLabel priceLabel;

    public List<ProductEntity> preSaleList;

    public VideoEntity videoEntity;

    public CustomEntity flexibleFloor;

    /**
     * Clock time taken just before countDown is parsed; it stays 0 when the floor has no
     * countDown.
     */
    public long p_timeMillis;
    public CountDownEntity countDown;

    public AnnouncementEntity announcementEntity;

    //订阅楼层所需字段
    public List<AnchorEntity> anchorList;

    // tab
    public List<ProductTabEntity> tabList;
    /**
     * Built from waresList; the entry at p_checkedListPosition supplies row count, items, styles
     * and decorations for the grouped templates.
     */
    public List<IBabelGroupEntity> groupList;


    /**
     * Created only when shopList is present; its four text fields default to "" and it is also
     * attached to tplCfg when tplCfg exists.
     */
    public CouponGuideEntity p_couponGuideEntity;
    //领券组件
    public List<CouponEntity> couponList;
    //签到楼层时间轴
    public TimeLineEntity timelineConfig;

    public GuagualeEntity lotteryEntity;
    //签到楼层
    public SignEntity signInfos;

    public String notifyFlag;

    public NotifyEntity notifyEntity;
    /**
     * Set from parseObject's argument and not used elsewhere in this class.
     */
    public BabelEngine babelEngine;
    /**
     * Created at most once per floor by initConfigEntity; whichever component asks first triggers
     * the parse, and later components and handleData share that one object.
     */
    public ConfigEntity configEntity;
    public CoordinateCfgEntity coordinate;
    public TextEntity textEntity;
    public VideoInfoEntity videoInfo;
    public VideoElementCoorEntity elementPostion;


    public int picPuzzle;
    public PuzzleEntity puzzle;

    /**
     * Copied from the page info at parse time.
     */
    public String firstTabActivityId;

    public String picStyle;
    public String pictureUrl;
    public String cardBackgroundColor;
    public int isLast;
    public int cardHeight;
    public CardInfoEntity cardInfo;
    public CardConfig cardConfig;
    /**
     * When true, detailed_list_3 and goodStuff_1 keep one row for a single ad instead of dropping
     * to zero.
     */
    protected boolean p_allowSingle;

    /**
     * Set only on the first setUserData call that brings a non-null value; later values are
     * ignored.
     */
    public UserDataEntity p_userData;
    public TabConfigEntity tabConfig;
    /**
     * Computed once in parseObject, after backgroundColor and p_babelPageInfo are assigned.
     */
    public boolean drawColor;
    public BabelConfig style;

    /**
     * Index into tabList of the chosen first-level tab.
     */
    public int p_checkedTabPosition = 0;
    /**
     * Index into groupList of the displayed group; -1 when setCheckedTabPosition finds no matching
     * group id, which every group lookup treats as no group.
     */
    public int p_checkedListPosition = 0;
    public int p_checkedSecondTabPosition = 0;

    /**
     * Count of list rows the floor spans; handleData sets it per template, and
     * setCheckedListPosition and getNewExtendedCount reset it from the checked group.
     */
    public int p_size = 1;
    /**
     * Appended to tab view keys so the tab row of each floor gets its own key.
     */
    public int p_localFloorNum;
    /**
     * While true, getItemTemplateAndStyleId returns p_templateAndStyleId for every position and
     * skips tab detection.
     */
    protected boolean p_canGetItemTypeWithOutPosition = true;
    //是否有一级tab样式、二级tab样式
    public boolean p_hasTab;
    public boolean p_hasSecondTab;
    //第一个元素(商品类型)所在的位置
    public int p_firstProductPosition;

    /**
     * When true, getCheckedExtendCount returns 1 and isExtendEntity returns false for every index.
     */
    public boolean p_isHorizontal;

    public HashMap<String, String> flexibleData;
    //商品列表、广告列表、分类元素列表是否可扩展
    public boolean p_isExtendListType;
    public boolean p_getExtraInfos;
    public List<IBabelSpriteGroup> groupSprites;
    public BabelComponentEntity sprite;
    public List<BabelComponentEntity> sprites;
    /**
     * Copies page context and common floor attributes, then returns parseData's verdict, which is
     * false only for a time_limit_activity floor without a positive height. babelPageInfo must be
     * non-null because its fields are read at once. The context fields must be set before
     * parseData, since the child list builders take p_babelId, p_activityId, p_pageId and
     * p_babelPageInfo.
     */
    public boolean parseObject(@NonNull BabelEngine babelEngine, @NonNull JDJSONObject jsonObject,
                               @NonNull BabelPageInfo babelPageInfo, boolean allowSingle) {
        this.babelEngine = babelEngine;
        this.p_allowSingle = allowSingle;
        p_babelId = babelPageInfo.babelId;
        p_dataActivityId = babelPageInfo.dataActivityId;
        p_activityId = babelPageInfo.mtaActivityId;
        p_pageId = babelPageInfo.pageId;
        p_babelPageInfo = babelPageInfo;
        firstTabActivityId = babelPageInfo.firstTabActivityId;
        template = jsonObject.optString("template", "");
        styleId = jsonObject.optString("styleId", "");
        // Example: template "live" with styleId "1" gives "live_1"; an empty styleId leaves just
        // "live".
        p_templateAndStyleId = getTemplateAndStyleId(template, styleId);
        innerBorder = jsonObject.optInt("innerBorder");
        externalBorder = jsonObject.optInt("externalBorder");
        lrBorderPx = jsonObject.optInt("lrBorderPx");
        udBorderPx = jsonObject.optInt("udBorderPx");
        width = jsonObject.optInt("width");
        height = jsonObject.optInt("height");
        floorNum = jsonObject.optString("floorNum");
        tabStyle = jsonObject.optString("tabStyle");
        stageStyle = tabStyle;
        sameColor = jsonObject.optInt("sameColor");
        bgStyle = jsonObject.optInt("bgStyle");
        bgPic = jsonObject.optString("bgPic");
        backgroundColor = jsonObject.optString("backgroundColor");
        // Must come after backgroundColor and p_babelPageInfo are assigned, because isDrawColor
        // compares those two.
        drawColor = isDrawColor();
        passback = jsonObject.optString("passback");
        advertFuncId = jsonObject.optString("advertFuncId");
        moduleId = jsonObject.optString("moduleId");
        hasPro = jsonObject.optString("hasPro");
        showPV = jsonObject.optString("showPV", "0");
        themeId = jsonObject.optInt("themeId");
        ofn = jsonObject.optString("ofn");
        picStyle = jsonObject.optString("picStyle");

        cardBackgroundColor = jsonObject.optString("cardBackgroundColor");
        isLast = jsonObject.optInt("isLast");
        cardHeight = jsonObject.optInt("cardHeight");

        buttonColor = jsonObject.optString("buttonColor");
        textColor = jsonObject.optString("textColor");
        segmentLine = jsonObject.optString("segmentLine");
        floorBgColor = jsonObject.optString("floorBgColor");
        slSameColor = jsonObject.optInt("slSameColor");

        // Runs before parseData so handleData already switches on the adjusted key.
        changeStyleId();
        return parseData(jsonObject);
    }

    /**
     * Builds the key that every template switch in this class uses: the template alone, or the
     * template and styleId joined by an underscore.
     */
    protected String getTemplateAndStyleId(String template, String styleId) {
        return TextUtils.isEmpty(styleId) ? template : template + "_" + styleId;
    }

    /**
     * Order matters here: tplCfg is parsed before adsList and shopList because both builders take
     * it, and configEntity or waresListConfig is created just before any builder that needs it.
     * cardConfig is read before initFlexible, and handleData runs last so it sees every list. Each
     * optional block is skipped when its key is absent or empty, so the matching field keeps its
     * earlier value.
     */
    protected boolean parseData(JDJSONObject jsonObject) {
        JDJSONObject bizObj = jsonObject.optJSONObject("bizResult");
        if (bizObj != null) {
            bizResult = new BizEntity(bizObj);
        }
        String floorHeadStr = jsonObject.optString("floorHead");
        if (!TextUtils.isEmpty(floorHeadStr)) {
            floorHead = JDJSON.parseObject(floorHeadStr, BabelFloorHeadEntity.class);
            // A floor head with styleId "1" overrides the floor's own styleId, so a template "x"
            // floor ends up keyed "x_1".
            if (floorHead != null && "1".equals(floorHead.styleId)) {
                styleId = floorHead.styleId;
                p_templateAndStyleId = getTemplateAndStyleId(template, styleId);
            }
        }
        String tplCfgStr = jsonObject.optString("tplCfg");
        if (!TextUtils.isEmpty(tplCfgStr)) {
            try {
                tplCfg = JDJSON.parseObject(tplCfgStr, TplCfgEntity.class);
            } catch (Exception e) {
                // On a parse failure tplCfg becomes an empty TplCfgEntity instead of null, so
                // later code still gets a usable object.
                tplCfg = new TplCfgEntity();
            }
        }
        String medalStr = jsonObject.optString("medal");
        if (!TextUtils.isEmpty(medalStr)) {
            medal = JDJSON.parseObject(medalStr, MedalEntity.class);
        }
        String medalCouponsStr = jsonObject.optString("medalCoupons");
        if (!TextUtils.isEmpty(medalCouponsStr)) {
            medalCoupons = JDJSON.parseArray(medalCouponsStr, MedalCouponEntity.class);
        }
        JDJSONArray advertArr = jsonObject.optJSONArray("adsList");
        if (advertArr != null) {
            // Creates configEntity first, because PicEntity.toList takes it and handleData later
            // reads its segmentLine for the ad templates.
            initConfigEntity(jsonObject);
            adsList = PicEntity.toList(advertArr, p_templateAndStyleId, p_babelPageInfo, hasPro, sameColor, backgroundColor, configEntity, tplCfg);
        }
        JDJSONArray categoryArr = jsonObject.optJSONArray("categoryList");
        if (categoryArr != null) {
            categoryList = CategoryEntity.toList(categoryArr, p_babelId, p_activityId, p_pageId);
        }
        JDJSONArray shopArr = jsonObject.optJSONArray("shopList");
        if (shopArr != null) {
            p_couponGuideEntity = new CouponGuideEntity();
            p_couponGuideEntity.plusUrl = jsonObject.optString("plusUrl", "");
            p_couponGuideEntity.plusCopywrite = jsonObject.optString("plusCopywrite", "");
            p_couponGuideEntity.loginUrl = jsonObject.optString("loginUrl", "");
            p_couponGuideEntity.loginCopywrite = jsonObject.optString("loginCopywrite", "");
            // Shares the coupon guide with tplCfg only when a tplCfg was parsed earlier in this
            // method.
            if (tplCfg != null) {
                tplCfg.p_couponGuideEntity = p_couponGuideEntity;
            }
            shopList = ShopEntity.toList(shopArr, p_templateAndStyleId, p_babelPageInfo, tplCfg);
        }
        String guideInfosStr = jsonObject.optString("guideInfos");
        if (!TextUtils.isEmpty(guideInfosStr)) {
            guideInfos = JDJSON.parseArray(guideInfosStr, GuideEntity.class);
        }
        String contentInfoStr = jsonObject.optString("contentInfo");
        if (!TextUtils.isEmpty(contentInfoStr)) {
            // configEntity is created even though ContentEntity parsing does not use it, because
            // the articletheme branch of handleData reads configEntity's slColor and slSameColor.
            initConfigEntity(jsonObject);
            contentInfo = JDJSON.parseObject(contentInfoStr, ContentEntity.class);
        }
        String contentInfosStr = jsonObject.optString("contentInfos");
        if (!TextUtils.isEmpty(contentInfosStr)) {
            initConfigEntity(jsonObject);
            contentInfos = JDJSON.parseArray(contentInfosStr, ContentEntity.class);
        }
        String searchObjectStr = jsonObject.optString("searchObject");
        if (!TextUtils.isEmpty(searchObjectStr)) {
            searchObject = JDJSON.parseObject(searchObjectStr, SearchEntity.class);
            if (searchObject != null) {
                // The search object takes the page title from the page info.
                searchObject.p_channelTitle = p_babelPageInfo.titleName;
            }
        }
        String hotZoneStr = jsonObject.optString("hotZone");
        if (!TextUtils.isEmpty(hotZoneStr)) {
            hotZone = JDJSON.parseObject(hotZoneStr, HotZone.class);
        }
        String priceLabelStr = jsonObject.optString("priceLabel");
        if (!TextUtils.isEmpty(priceLabelStr)) {
            priceLabel = JDJSON.parseObject(priceLabelStr, PriceLabel.class);
        }
        String videoJsonStr = jsonObject.optString("video");
        if (!TextUtils.isEmpty(videoJsonStr)) {
            videoEntity = JDJSON.parseObject(videoJsonStr, VideoEntity.class);
        }
        JDJSONArray preSaleArray = jsonObject.optJSONArray("preSaleList");
        if (preSaleArray != null) {
            // Pre-sale items share waresListConfig with waresList; this builder gets null in its
            // fourth argument.
            initWaresConfigEntity(jsonObject);
            preSaleList = WaresEntity.getProductList(preSaleArray, p_templateAndStyleId, waresListConfig, null,
                    sameColor, backgroundColor);
        }
        String flexibleFloorStr = jsonObject.optString("flexibleFloor");
        if (!TextUtils.isEmpty(flexibleFloorStr)) {
            flexibleFloor = JDJSON.parseObject(flexibleFloorStr, CustomEntity.class);
        }
        String countDownStr = jsonObject.optString("countDown");
        if (!TextUtils.isEmpty(countDownStr)) {
            p_timeMillis = System.currentTimeMillis();
            countDown = JDJSON.parseObject(countDownStr, CountDownEntity.class);
        }
        String announcementEntityStr = jsonObject.optString("annConfig");
        if (!TextUtils.isEmpty(announcementEntityStr)) {
            announcementEntity = JDJSON.parseObject(announcementEntityStr, AnnouncementEntity.class);
        }
        JDJSONArray livesArray = jsonObject.optJSONArray("lives");
        if (livesArray != null) {
            initConfigEntity(jsonObject);
            liveList = LiveEntity.toList(livesArray, p_templateAndStyleId, configEntity, sameColor, backgroundColor);
        }

        //订阅
        String anchorListStr = jsonObject.optString("anchorList");
        if (!TextUtils.isEmpty(anchorListStr)) {
            initConfigEntity(jsonObject);

            anchorList = JDJSON.parseArray(anchorListStr, AnchorEntity.class);
        }

        JDJSONArray tabListArray = jsonObject.optJSONArray("tabList");
        if (tabListArray != null) {
            // initTabConfigEntity always leaves a non-null tabConfig, so its color can be read
            // directly.
            initTabConfigEntity(jsonObject);
            tabList = ProductTabEntity.toList(tabListArray, tabConfig.color, tabConfig);
        }
        JDJSONArray waresArray = jsonObject.optJSONArray("waresList");
        if (waresArray != null) {
            initWaresConfigEntity(jsonObject);
            // A new groupList replaces any earlier one, so the wares groups are its only contents.
            groupList = new ArrayList<>();
            groupList.addAll(WaresEntity.toList(waresArray, p_templateAndStyleId, waresListConfig, sameColor, backgroundColor));
        }

        String lotteryEntityStr = jsonObject.optString("lotteryGuaGuaLe");
        if (!TextUtils.isEmpty(lotteryEntityStr)) {
            lotteryEntity = JDJSON.parseObject(lotteryEntityStr, GuagualeEntity.class);
        }
        String signInfosStr = jsonObject.optString("signInfos");
        if (!TextUtils.isEmpty(signInfosStr)) {
            initConfigEntity(jsonObject);
            signInfos = JDJSON.parseObject(signInfosStr, SignEntity.class);
            // When optInt gave 0 or less, a second read takes height as a float and truncates it,
            // so 120.7 becomes 120; any error leaves height as it was.
            if (height <= 0) {
                try {
                    height = jsonObject.getFloat("height").intValue();
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
        String timelineConfigStr = jsonObject.optString("timelineConfig");
        if (!TextUtils.isEmpty(timelineConfigStr)) {
            timelineConfig = JDJSON.parseObject(timelineConfigStr, TimeLineEntity.class);
        }

        String textEntityStr = jsonObject.optString("textConfig");
        if(!TextUtils.isEmpty(textEntityStr)){
            textEntity= JDJSON.parseObject(textEntityStr, TextEntity.class);
        }

        String coordinateStr = jsonObject.optString("coordinate");
        if (!TextUtils.isEmpty(coordinateStr)) {
            initConfigEntity(jsonObject);
            coordinate = JDJSON.parseObject(coordinateStr, CoordinateCfgEntity.class);
            if (coordinate != null && configEntity != null) {
                // The digest covers the coordinate's string form plus three display flags, so a
                // change in any of them gives a different coorMD5. configEntity is never null
                // here, because initConfigEntity ran just above.
                coordinate.coorMD5 = Md5Encrypt.md5(coordinate.toString() + configEntity.showSubTitle
                        + configEntity.showPublisher
                        + configEntity.showCollectCount);
            }
        }

        String videoInfoStr = jsonObject.optString("videoInfo");
        if(!TextUtils.isEmpty(videoInfoStr)){
            videoInfo= JDJSON.parseObject(videoInfoStr, VideoInfoEntity.class);
        }

        String elementPostionStr = jsonObject.optString("elementPostion");
        if (!TextUtils.isEmpty(elementPostionStr)) {
            elementPostion = JDJSON.parseObject(elementPostionStr, VideoElementCoorEntity.class);
        }



        String cardInfoStr = jsonObject.optString("cardInfo");
        if (!TextUtils.isEmpty(cardInfoStr)) {
            cardInfo = JDJSON.parseObject(cardInfoStr, CardInfoEntity.class);
        }

        String cardConfigStr = jsonObject.optString("cardConfig");
        if (!TextUtils.isEmpty(cardConfigStr)) {
            cardConfig = JDJSON.parseObject(cardConfigStr, CardConfig.class);
        }

        JDJSONArray flexibleNodeListArray = jsonObject.optJSONArray("flexibleNodeList");
        if (flexibleNodeListArray != null) {
            // cardConfig is already parsed at this point; initFlexible fills configEntity only if
            // an earlier component created it.
            initFlexible(flexibleNodeListArray, cardConfig);
        }

        // handleData must come first: setDecorationType returns at once when handleData already
        // set a decoration.
        handleData();
        setDecorationType(template, externalBorder, innerBorder);
        // Only the plain template string is tested, so a time_limit_activity floor whose height is
        // still 0 or less after parsing is reported as unusable.
        if ("time_limit_activity".equals(template) && height <= 0) {
            return false;
        }
        return true;
    }

    /**
     * For articletheme_0 with themeId 0 the styleId becomes "00", so the key turns into
     * articletheme_00; every other key is left alone.
     */
    private void changeStyleId() {
        switch (p_templateAndStyleId) {
            case "articletheme_0":
                if (themeId == 0) {
                    styleId = "00";
                    p_templateAndStyleId = getTemplateAndStyleId(template, styleId);
                }
                break;
        }
    }

    /**
     * Copies the floor's size, background and color settings, the card config and a new timestamp
     * into the shared configEntity, then rebuilds its flexibleNodeList from the array. Empty or
     * missing entries are skipped, and a call replaces any earlier node list. Nothing happens when
     * configEntity is null.
     */
    public void initFlexible(JDJSONArray flexibleNodeListArray, CardConfig cardConfig) {
        if (configEntity != null) {
            configEntity.width = width;
            configEntity.height = height;
            configEntity.bgStyle = String.valueOf(bgStyle);
            configEntity.bgPic = bgPic;
            configEntity.backgroundColor = backgroundColor;
            configEntity.sameColor = sameColor;
            configEntity.p_timeMillis = System.currentTimeMillis();
            configEntity.mCardConfig = cardConfig;
            configEntity.flexibleNodeList = new ArrayList<>();
            if (flexibleNodeListArray != null && !flexibleNodeListArray.isEmpty()) {
                for (int i = 0; i < flexibleNodeListArray.size(); i++) {
                    String flexibleNodeItem = flexibleNodeListArray.optString(i);
                    if (!TextUtils.isEmpty(flexibleNodeItem)) {
                        configEntity.flexibleNodeList.add(JDJSON.parseObject(flexibleNodeItem, FlexibleNodeConfig.class));
                    }
                }
            }
        }
    }

    /**
     * Sets p_size, p_decoration and p_isExtendListType from the key and the parsed lists. Every
     * case not listed, and the video and articletheme cases, turn the floor non-extended. An
     * extended floor with zero rows and no tabs is blanked at the end.
     */
    private void handleData() {
        // Stores BabelColorUtils's answer for this key; isRowTwo falls back to it for every
        // template without group rows.
        p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
        // Starts as extended; every case that is not a list turns it off again.
        p_isExtendListType= true;
        switch (p_templateAndStyleId) {
            case "category_1":
                p_size = categoryList != null ? categoryList.size() : 0;
                break;
            case "shopping_guide_0":
            case "shopping_guide_5":
                p_size = shopList != null ? shopList.size() : 0;
                // Rounds down to an even count, so 5 shops give 4 rows and 1 shop gives 0.
                p_size = p_size - p_size % 2;
                p_decoration = new DecorationData(8, backgroundColor, sameColor);
                break;
            case "shopping_guide_4":
            case "shopping_guide_1":
            case "shopping_guide_2":
                p_size = shopList != null ? shopList.size() : 0;
                break;
            case "live_0":
            case "live_1":
            case "live_2":
                p_size = liveList != null ? liveList.size() : 0;

                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    // A null floorBgColor falls back to "#E3E5EB"; this branch takes slSameColor
                    // from configEntity.
                    p_decoration = new DecorationData(2, configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.slSameColor);
                }

                break;
            case "ranking_list_0":
                p_size = adsList != null ? adsList.size() : 0;
                break;
            case "detailed_list_0":
                p_size = adsList != null ? adsList.size() : 0;
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    // Unlike detailed_list_1 and detailed_list_2, no fallback color is applied
                    // here, and sameColor comes from configEntity.sameColor.
                    p_decoration = new DecorationData(2, configEntity.floorBgColor, configEntity.sameColor);
                }
                break;
            case "detailed_list_1":
                p_size = adsList != null ? adsList.size() : 0;
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.sameColor);
                }
                break;
            case "detailed_list_2":
                if (adsList != null) {
                    // An odd count drops its last ad, so 7 ads give 6 rows.
                    p_size = adsList.size() % 2 == 0 ? adsList.size() : adsList.size() - 1;
                } else {
                    p_size = 0;
                }
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.sameColor);
                }

                break;
            case "detailed_list_3":
                if (adsList != null) {
                    // Ads pair up two per row, so 5 ads give 2 rows and 1 ad gives 0, which the
                    // next check lifts to 1 when p_allowSingle is set.
                    p_size = adsList.size()/2;
                } else {
                    p_size = 0;
                }
                if (p_allowSingle && p_size == 0 && adsList != null && adsList.size() > 0) {
                    p_size = 1;
                }
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.floorBgColor, configEntity.sameColor);
                }
                break;

            case "advertWords_theme_0":
                p_size = adsList != null ? adsList.size() : 0;
                if ("1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.slSameColor);
                }
                break;
            case "advertProduct_theme_3":
            case "advertProduct_theme_2":
                p_size = adsList != null ? adsList.size() : 0;
                // Unlike the other ad templates, the divider settings come from tplCfg, not
                // configEntity.
                if (tplCfg != null && "1".equals(tplCfg.segmentLine)) {
                    p_decoration = new DecorationData(2, tplCfg.floorBgColor != null ? tplCfg.floorBgColor : "#E3E5EB", tplCfg.slSameColor);
                }
                break;
            case "timeline":
                // The timeline floor has one row only when isTimeLineLegal accepts every point,
                // and zero otherwise, which blanks it below.
                p_size = isTimeLineLegal() ? 1 : 0;
                break;
            case "shop_entrance_0":
                // One row whenever there is at least one shop, however many there are.
                p_size = shopList == null || shopList.size() <= 0 ? 0 : 1;
                break;
            case "goodStuff_0":
                p_size = adsList != null ? adsList.size() : 0;
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.slSameColor);
                }
                break;
            case "goodStuff_1":
                p_size = adsList != null ? adsList.size() : 0;
                // Ads pair up two per row, for example 5 give 2. With p_allowSingle, a lone ad
                // still gives one row. This matches the index*2 pairing in getBabelExtendEntity.
                p_size = p_allowSingle && p_size == 1 ? 1 : p_size / 2;
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.floorBgColor != null ? configEntity.floorBgColor : "#E3E5EB", configEntity.slSameColor);
                }
                break;
            case "video":
            case "video_0":
                // Video floors are never extended; their divider uses the floor's own segmentLine,
                // floorBgColor and slSameColor fields.
                p_isExtendListType=false;
                p_size=0;
                if ("1".equals(segmentLine)) {
                    p_decoration = new DecorationData(2, floorBgColor != null ? floorBgColor : "#E3E5EB", slSameColor);
                }
                break;
            case "articletheme_0":
            case "articletheme_1":
            case "articletheme_2":
            case "articletheme_3":
            case "articletheme_4":
            case "articletheme_00":
                p_isExtendListType=false;
                // The divider flag comes from the second contentInfos entry when there are at
                // least two, otherwise from contentInfo; no decoration is set unless that item's
                // showSL is 1.
                ContentEntity item = contentInfo;
                if (contentInfos != null && contentInfos.size() > 1) {
                    item = contentInfos.get(1);
                }
                if (item != null && configEntity != null && item.showSL == 1) {
                    p_decoration = new DecorationData(2, configEntity.slColor, configEntity.slSameColor);
                }
                break;
            case "time_limit_activity":
            case "time_limit_activity_0":
                p_size = adsList != null ? adsList.size() : 0;
                if (configEntity != null && "1".equals(configEntity.segmentLine)) {
                    p_decoration = new DecorationData(2, configEntity.slColor, configEntity.slSameColor);
                }
                break;
            default:
                p_isExtendListType=false;
                break;

        }
        // Example: category_1 with an empty categoryList gets p_size 0 and, without tabs, its key
        // becomes "" and its decoration null.
        if (p_isExtendListType && p_size == 0 && !p_hasTab && !p_hasSecondTab) {
            //如果有二级tab，但是二级tab没有tabList,产品数量为0也不隐藏
            p_templateAndStyleId = "";
            p_decoration=null;
            p_isExtendListType=false;
        }
    }

    /**
     * 楼层背景色是否与页面背景色相同
     */
    public boolean isBgColorSameWithPageBg() {
        // A null page color never matches, so drawColor is true in that case.
        return p_babelPageInfo.pageBgColor != null && p_babelPageInfo.pageBgColor.equals(backgroundColor);
    }

    /**
     * 模块背景与页面背景色不同时绘制
     */
    public boolean isDrawColor() {
        return !isBgColorSameWithPageBg();
    }

    /**
     * Same comparison as the method above, but against the given color instead of the floor's
     * background.
     */
    public boolean isBgColorSameWithPageBg(String color) {
        return p_babelPageInfo.pageBgColor != null && p_babelPageInfo.pageBgColor.equals(color);
    }

    /**
     * Every point must have startTime, endTime and pointText1, and also pointText2 when num is 2;
     * the first incomplete point returns false. An empty pointList passes, and a missing config or
     * point list fails.
     */
    private boolean isTimeLineLegal() {
        if (timelineConfig != null && timelineConfig.pointList != null) {
            for (TimeLinePointEntity item : timelineConfig.pointList) {
                if (TextUtils.isEmpty(item.startTime)
                        || TextUtils.isEmpty(item.endTime)
                        || TextUtils.isEmpty(item.pointText1)) {
                    return false;
                }
                if (timelineConfig.num == 2 && TextUtils.isEmpty(item.pointText2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds waresListConfig at most once, falling back to a default instance when the key is
     * missing or fails to parse, then stamps it with the floor's page ids.
     */
    protected void initWaresConfigEntity(JDJSONObject jsonObject) {
        if (waresListConfig == null) {
            String waresListConfigStr = jsonObject.optString("waresListConfig");
            if (!TextUtils.isEmpty(waresListConfigStr)) {
                try {
                    waresListConfig = JDJSON.parseObject(waresListConfigStr, WaresConfigEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (waresListConfig == null) {
                waresListConfig = new WaresConfigEntity();
            }
            waresListConfig.p_babelId = this.p_babelId;
            waresListConfig.p_activityId = this.p_activityId;
            waresListConfig.p_pageId = this.p_pageId;
        }
    }


    /**
     * Unlike the other init methods, this one parses again on every call. A missing or failed
     * tabConfig keeps any earlier value or creates a default, and the page info is attached every
     * time.
     */
    protected void initTabConfigEntity(JDJSONObject jsonObject) {
        JDJSONObject tabConfigObject = jsonObject.optJSONObject("tabConfig");
        if (tabConfigObject != null) {
            try {
                tabConfig = JDJSON.parseObject(tabConfigObject.toString(), TabConfigEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tabConfig == null) {
            tabConfig = new TabConfigEntity();
        }
        tabConfig.p_babelPageInfo = this.p_babelPageInfo;
    }

    /**
     * Builds configEntity at most once: a missing or unparsable "config" gives a default instance.
     * Page ids and the floor-level picture fields are then set, with 0 for picHeight and picWidth
     * and "0" for subTitle and picStyle when absent.
     */
    protected void initConfigEntity(JDJSONObject jsonObject) {
        if (configEntity == null) {
            String configJsonStr = jsonObject.optString("config");
            if (!TextUtils.isEmpty(configJsonStr)) {
                try {
                    configEntity = JDJSON.parseObject(configJsonStr, ConfigEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (configEntity == null) {
                configEntity = new ConfigEntity();
            }
            configEntity.p_babelId = this.p_babelId;
            configEntity.p_activityId = this.p_activityId;
            configEntity.p_pageId = this.p_pageId;
            configEntity.picHeight = jsonObject.optInt("picHeight", 0);
            configEntity.picWidth = jsonObject.optInt("picWidth", 0);
            configEntity.subTitle = jsonObject.optString("subTitle", "0");
            configEntity.picStyle = jsonObject.optString("picStyle", "0");
        }
    }

    /**
     * Supplies a default decoration only when handleData left none and the template is non-null.
     * guanggao_lunbo gets type 7 and guanggao_tonglan type 1 when externalBorder is 1, and both
     * get type 0 otherwise. medal gets type 2 only when innerBorder is 1; every other template
     * keeps a null decoration.
     */
    private void setDecorationType(String template, int externalBorder, int innerBorder) {
        if (p_decoration != null || template == null) {
            return;
        }
        boolean external = (externalBorder == 1);
        boolean inner = (innerBorder == 1);
        switch (template) {
            case "guanggao_lunbo":
                //有外边距，通栏
                if (external) {
                    p_decoration = new DecorationData(7, backgroundColor, sameColor);
                } else {
                    //没有外边距，透明
                    p_decoration = new DecorationData(0, backgroundColor, sameColor);
                }
                break;
            case "guanggao_tonglan":
                if (external) {
                    //有外边距，通栏
                    p_decoration = new DecorationData(1, backgroundColor, sameColor);
                } else {
                    //没有外边距，透明
                    p_decoration = new DecorationData(0, backgroundColor, sameColor);
                }
                break;
            case "medal": //嵌套
                if (inner) {
                    p_decoration = new DecorationData(2, backgroundColor, sameColor);
                }
                break;
        }
    }

    /**
     * 一级tab位于第一个商品之前，有二级tab时再往前一位
     */
    protected boolean isTab(int position) {
        // Example: with the first product at 10 the tab is at 8 when a second tab exists and at 9
        // when not.
        return p_hasTab && (position == p_firstProductPosition - (p_hasSecondTab ? 1 : 0) - 1);
    }

    /**
     * The second tab, when present, sits directly before the first product.
     */
    protected boolean isSecondTab(int position) {
        return p_hasSecondTab && position == p_firstProductPosition - 1;
    }

    /**
     * Returns the view-type key for an absolute position. With p_canGetItemTypeWithOutPosition set
     * it is always p_templateAndStyleId. Otherwise the tab and second-tab rows map to
     * floor-specific tab keys, multiModuleTab item rows ask the checked group, and all other rows
     * use p_templateAndStyleId. Keys not covered by the tab switches give null for those tab
     * positions.
     */
    public String getItemTemplateAndStyleId(int position) {
        String result;
        if (p_canGetItemTypeWithOutPosition) {
            result = p_templateAndStyleId;
        } else if (isTab(position)) {
            int type = -1;
            // Collapses the keys into a small code, so several templates can share one result
            // branch below.
            switch (p_templateAndStyleId) {
                case "product_auction_0":
                    type = 14;
                    break;
                case "shangpin_miaosha_10":
                    type = 10;
                    break;
                case "shangpin_miaosha_11":
                    type = 11;
                    break;
                case "shangpin_miaosha_12":
                    type = 12;
                    break;
                case "basement_0":
                    type = 0;
                    break;
                case "basement_1":
                    type = 1;
                    break;
                case "basement_2":
                    type = 2;
                    break;
                case "basement_3":
                    type = 3;
                    break;
                case "custom_product_flexible_1":
                    type = 4;
                    break;
                case "custom_product_flexible_2":
                    type = 5;
                    break;
                case "custom_product_flexible_3":
                    type = 6;
                    break;
                case "custom_product_flexible_4":
                    type = 7;
                    break;
                case "advert_try_0":
                    type = 8;
                    break;
                case "advert_try_2":
                    type = 9;
                    break;
                case "multiModuleTab":
                    type = 13;
                    break;

            }
            switch (type) {
                case 10:
                case 11:
                case 12:
                    // The floor number suffix gives every floor its own tab key; the three
                    // shangpin_miaosha styles share one form.
                    result = "ttt_shangpin_miaosha_tab_ttt_unique_" + p_localFloorNum;
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    result = "ttt_normal_tab_ttt_unique_" + p_localFloorNum;
                    break;
                case 13:
                    result = "multiModuleTab" + "_ttt_unique_" + p_localFloorNum;
                    break;
                case 14:
                    // product_auction_0 uses the shangpin_miaosha tab key only when tabStyle is
                    // "3", otherwise the normal tab key.
                    if ("3".equals(tabStyle)) {
                        result = "ttt_shangpin_miaosha_tab_ttt_unique_" + p_localFloorNum;
                    } else {
                        result = "ttt_normal_tab_ttt_unique_" + p_localFloorNum;
                    }
                    break;
                default:
                    result = null;
                    break;
            }
        } else if (isSecondTab(position)) {
            int type = -1;
            switch (p_templateAndStyleId) {
                case "shangpin_miaosha_10":
                    type = 0;
                    break;
                case "shangpin_miaosha_11":
                    type = 1;
                    break;
                case "shangpin_miaosha_12":
                    type = 2;
                    break;
                case "product_auction_0":
                    type = 3;
                    break;
            }
            // The second-tab row is a countdown key shared by all floors; only the
            // shangpin_miaosha and product_auction_0 keys have one.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    result = "ttt_shangpin_miaosha_countdown";
                    break;
                case 3:
                    result = "ttt_shangpin_auction_countdown";
                    break;
                default:
                    result = null;
                    break;
            }
        } else {
            switch (p_templateAndStyleId) {
                case "multiModuleTab":
                    // multiModuleTab item rows take their key from the checked group, at the
                    // offset from p_firstProductPosition.
                    result = getGroupItemViewStyle(position);
                    break;
                default:
                    result = p_templateAndStyleId;
                    break;
            }
        }
        return result;
    }

    /**
     * Non-extended floors return p_decoration for every position, and tab rows get none. Waterfall
     * and infinite-list templates take the checked group's decoration for that row, and the
     * remaining keys fall back to p_decoration.
     */
    public DecorationData getDecorationData(int position) {
        DecorationData result;
        if (!p_isExtendListType) {
            result = p_decoration;
        } else if (isTab(position) || isSecondTab(position)) {
            result = null;
        } else {
            switch (p_templateAndStyleId) {

                case "shangpin_wuxianxiala":
                case "staggered_waterfall_flow":
                case "staggered_waterfall_flow_0":
                case "shangpin_wuxianxiala_flexible":
                case "shangpin_wuxianxiala_flexible_0":
                    result = getGroupDecorationData(position);
                    if (result != null) {
                        // Writes the floor's sameColor and backgroundColor into the object the
                        // group returned, so group rows match the floor background.
                        result.sameColor = sameColor;
                        result.backgroundColor = backgroundColor;
                    }
                    break;
                case "multiModuleTab":
                case "ttt_nest_feeds":
                    result = getGroupDecorationData(position);
                    break;
                default:
                    result = p_decoration;
            }

        }
        return result;
    }

    /**
     * Tab rows and non-extended floors are never two-column. Group templates ask the checked group
     * per row, and the rest use the value stored by handleData.
     */
    public boolean isRowTwo(int position) {
        boolean result;
        if (!p_isExtendListType || isTab(position) || isSecondTab(position)) {
            result = false;
        } else {
            switch (p_templateAndStyleId) {
                case "multiModuleTab":
                case "ttt_nest_feeds":
                case "shangpin_wuxianxiala":
                case "staggered_waterfall_flow":
                case "staggered_waterfall_flow_0":
                case "shangpin_wuxianxiala_flexible":
                case "shangpin_wuxianxiala_flexible_0":
                    result = isGroupPositionRowTwo(position);
                    break;
                default:
                    result = p_isRowTwoType;
                    break;
            }
        }
        return result;
    }

    /**
     * Must be called before any positional query; every offset in this class is measured from this
     * value.
     */
    public void setFirstItemPosition(int position) {
        this.p_firstProductPosition = position;
    }

    /**
     * Rows the floor adds beyond its first one: p_size plus one per tab row, minus one. Example:
     * p_size 5 with both tabs gives 6; p_size 0 without tabs gives -1, clamped to 0. A null
     * template gives 0.
     */
    public int getExtendedCount() {
        int result = 0;
        if (template != null) {
            result = p_size + (p_hasTab ? 1 : 0) + (p_hasSecondTab ? 1 : 0) - 1;
        }
        return result > 0 ? result : 0;
    }

    /**
     * For multiModuleTab and ttt_nest_feeds, p_size is refreshed from the checked group before
     * counting.
     */
    public int getNewExtendedCount() {
        if ("multiModuleTab".equals(template) || "ttt_nest_feeds".equals(template)) {
            p_size = getCheckedExtendCount();
        }
        return getExtendedCount();
    }

    /**
     * Counts the rows of the current selection: 1 for a horizontal floor, the checked group's list
     * size for the grouped templates, and 0 otherwise, including when p_checkedListPosition is out
     * of range. Matching uses template, not the style key.
     */
    public int getCheckedExtendCount() {
        int result = 0;
        if (template != null) {
            if (p_isHorizontal) {
                result = 1;
            } else if (template.equals("shangpin_miaosha")
                    || template.equals("basement")
                    || template.equals("custom_product_flexible")
                    || template.equals("multiModuleTab")
                    || "advert_try".equals(template)
                    || template.equals("ttt_nest_feeds")
                    || "product_auction".equals(template)) {
                int index = p_checkedListPosition;
                if (groupList != null && index >= 0 && index < groupList.size()) {
                    result = groupList.get(index).getListSize();
                }
            }
        }
        return result;
    }

    /**
     * Example: with p_firstProductPosition 4 and p_size 3, indexes 4, 5 and 6 are item rows.
     */
    public boolean isExtendEntity(int index) {
        boolean result = false;
        if (p_isExtendListType && !p_isHorizontal) {
            int position = index - p_firstProductPosition;
            result = position >= 0 && position < p_size;
        }
        return result;
    }

    /**
     * Maps an absolute position to the item for that row, using the offset from
     * p_firstProductPosition. It returns null for non-extended floors, positions before the first
     * item, and offsets past the source list. Grouped templates read from the checked group, and
     * the remaining templates index their own list.
     */
    public BabelExtendEntity getBabelExtendEntity(int position) {

        BabelExtendEntity result = null;
        if (p_isExtendListType) {
            int index = position - p_firstProductPosition;
            if (index >= 0) {
                if (template.equals("shangpin_miaosha") || template.equals("basement")
                        || template.equals("custom_product_flexible")
                        || template.equals("multiModuleTab")
                        || "advert_try".equals(template)
                        || template.equals("ttt_nest_feeds")
                        || "product_auction".equals(template)) {
                    if (groupList != null) {
                        int checkedPosition = p_checkedListPosition;
                        // Offsets past the checked group's row count return null instead of
                        // reaching into the group.
                        if (index < getCheckedExtendCount() && checkedPosition >= 0 && checkedPosition < groupList.size()) {
                            result = groupList.get(checkedPosition).getBabelExtendEntity(index);
                        } else {
                            result = null;
                        }
                        // For shangpin_miaosha, each product takes the stage status of the chosen
                        // first-level tab.
                        if (result != null && (result instanceof ProductEntity) && template.equals("shangpin_miaosha") && tabList != null && p_checkedTabPosition < tabList.size()) {
                            ((ProductEntity) result).p_status = tabList.get(p_checkedTabPosition).stageStatus;
                        }
                    }
                } else if (template.equals("category_1") && categoryList != null && index < categoryList.size()) {
                    result = categoryList.get(index);
                } else if (("shopping_guide".equals(template) || "shop_entrance".equals(template)) && !p_templateAndStyleId.equals("shopping_guide_3") && shopList != null && index < shopList.size()) {
                    result = shopList.get(index);
                } else if (template.equals("live") && liveList != null && index < liveList.size()) {
                    result = liveList.get(index);
                } else if (template.equals("detailed_list") && adsList != null && index < adsList.size()) {
                    // detailed_list_3 rows pair ads, so row 1 holds ads 2 and 3. When no second ad
                    // exists, as with a single ad under p_allowSingle, the row falls back to
                    // adsList.get(index).
                    result = "detailed_list_3".equals(p_templateAndStyleId) && index * 2 + 1 < adsList.size() ? new DetailListTwoEntity(adsList.get(index * 2), adsList.get(index * 2 + 1), configEntity) : adsList.get(index);
                } else if (template.equals("ranking_list") && adsList != null && index < adsList.size()) {
                    result = adsList.get(index);
                } else if (template.equals("advertWords_theme") && adsList != null && index < adsList.size()) {
                    result = adsList.get(index);
                } else if (template.equals("advertProduct_theme") && adsList != null && index < adsList.size()) {
                    result = adsList.get(index);
                } else if (template.equals("timeline") && timelineConfig != null) {
                    // Every non-negative offset returns the same timeline config.
                    result = timelineConfig;
                } else if (template.equals("goodStuff") && adsList != null && index < adsList.size()) {
                    // goodStuff_1 pairs ads the same way as detailed_list_3; other goodStuff
                    // styles wrap a single ad, and each row gets a new GoodsStuffEntity.
                    result = "goodStuff_1".equals(p_templateAndStyleId) && index * 2 + 1 < adsList.size() ? new GoodsStuffEntity(width, coordinate, configEntity, adsList.get(index * 2), adsList.get(index * 2 + 1)) : new GoodsStuffEntity(width, coordinate, configEntity, adsList.get(index));
                } else if (template.equals("time_limit_activity")
                        || template.equals("time_limit_activity_0")) {
                    if (adsList != null && index < adsList.size()) {
                        result = adsList.get(index);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null when groupList is missing or the checked index is out of range, including -1.
     */
    public IBabelGroupEntity getCurrentGroupEntity() {
        IBabelGroupEntity result = null;
        if (groupList != null) {
            int checkedPosition = p_checkedListPosition;
            if (checkedPosition >= 0 && checkedPosition < groupList.size()) {
                result = groupList.get(checkedPosition);
            }
        }
        return result;
    }

    /**
     * Stores the tab index, then picks the group. With no groupId the group index equals the tab
     * index. Otherwise the group at that index is tried first, then the first group with a
     * matching id, and -1 is stored when none matches, which makes p_size 0. For shangpin_miaosha
     * with a second tab, only the tab index changes.
     */
    public void setCheckedTabPosition(int position, String groupId) {
        this.p_checkedTabPosition = position;

        if (p_hasSecondTab && "shangpin_wuxianxiala".equals(template)) {
        } else if (TextUtils.isEmpty(groupId)) {
            setCheckedListPosition(position);
        } else if (groupList != null && !groupList.isEmpty()) {
            if (position < groupList.size() && groupId.equals(groupList.get(position).getGroupId())) {
                setCheckedListPosition(position);
            } else {
                int size = groupList.size();
                for (int n = 0; n < size; n++) {
                    if (groupId.equals(groupList.get(n).getGroupId())) {
                        setCheckedListPosition(n);
                        return;
                    }
                }
                setCheckedListPosition(-1);
            }
        }
    }

    /**
     * Looks up the second-level tab under the chosen first-level tab; null when tabList is missing
     * or the chosen index is past its end.
     */
    public ProductTabEntity getCheckedSecondTab(int position) {
        return tabList != null && p_checkedTabPosition < tabList.size() ? tabList.get(p_checkedTabPosition).getSecondTab(position) : null;
    }

    public void setCheckedSecondTabId(String tabId) {

    }

    /**
     * Changing the group also resets p_size, so later row counts follow the newly chosen group.
     */
    protected void setCheckedListPosition(int checkedListPosition) {
        this.p_checkedListPosition = checkedListPosition;
        p_size = getCheckedExtendCount();
    }

    public IBabelGroupEntity getCheckedListEntity() {
        return (groupList != null && p_checkedListPosition >= 0 && p_checkedListPosition < groupList.size()) ? groupList.get(p_checkedListPosition) : null;
    }

    /**
     * Returns null when groupList is missing or the checked index is invalid; otherwise the group
     * gets the offset from p_firstProductPosition.
     */
    protected String getGroupItemViewStyle(int position) {
        int index = position - p_firstProductPosition;
        return (groupList != null && p_checkedListPosition >= 0 && p_checkedListPosition < groupList.size()) ? groupList.get(p_checkedListPosition).getItemViewStyle(index) : null;
    }

    /**
     * Same offset and range rules as getGroupItemViewStyle, returning the group's decoration for
     * that row.
     */
    protected DecorationData getGroupDecorationData(int position) {
        int index = position - p_firstProductPosition;
        return (groupList != null && p_checkedListPosition >= 0 && p_checkedListPosition < groupList.size()) ? groupList.get(p_checkedListPosition).getDecorationData(index) : null;
    }

    /**
     * Returns false when no valid group is checked; otherwise the group decides for the row
     * offset.
     */
    private boolean isGroupPositionRowTwo(int position) {
        int index = position - p_firstProductPosition;
        return (groupList != null && p_checkedListPosition >= 0 && p_checkedListPosition < groupList.size()) && groupList.get(p_checkedListPosition).isRowTwoType(index);
    }

    /**
     * data is dereferenced in the coupon_new and choujiang_wheel branches, so it must be non-null
     * there. For coupon_new each coupon is matched by cpId with the first server entry, and only
     * coupons whose status is still 0 take the server status. For choujiang_wheel the server's
     * chance count replaces p_chances only while it is -1.
     */
    public void setUserData(FloorData data, UserDataEntity userDataEntity) {
        if (p_userData == null && userDataEntity != null) {
            p_userData = userDataEntity;
        }
        if ("coupon_new".equals(template) && couponList != null && data.coupon_newList != null) {
            //目前仅支持coupon_new,更新couponList 的状态
            int size = couponList.size();
            int size2 = data.coupon_newList.size();
            for (int i = 0; i < size; i++) {
                String cpId = couponList.get(i).cpId;
                if (!TextUtils.isEmpty(cpId)) {
                    for (int j = 0; j < size2; j++) {
                        if (cpId.equals(data.coupon_newList.get(j).cpId)) {
                            if (couponList.get(i).status == 0) {
                                couponList.get(i).status = data.coupon_newList.get(j).status;
                            }
                            break;
                        }
                    }
                }
            }
        } else if ("choujiang_wheel".equals(template)
                && lotteryEntity != null
                && lotteryEntity.p_chances == -1) {
            lotteryEntity.p_chances = data.chance;
        }
    }

    /**
     * When p_hasTab is false, tabList.get(0) is read, so tabList must hold at least one entry; it
     * returns true only if that tab has more than one second-level tab.
     */
    public boolean hasTabFloorShow() {
        return p_hasTab || tabList.get(0).secondTabList != null && tabList.get(0).secondTabList.size() > 1 ;
    }

    /**
     * Returns this floor for every position.
     */
    public FloorEntity getParentFloorEntity(int position) {
        return this;
    }

    /**
     * Example: an extended floor with its first item at 10 and both tab rows starts at 8;
     * non-extended floors start at p_firstProductPosition.
     */
    public int getFirstAdapterPosition() {
        if(p_isExtendListType) {
            return p_firstProductPosition - (p_hasTab ? 1 : 0)-(p_hasSecondTab ? 1 : 0);
        }
        return p_firstProductPosition;
    }
}
