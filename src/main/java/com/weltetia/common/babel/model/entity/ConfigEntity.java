/*
 * Flat holder for a floor's parsed layout configuration: colours, background images, coordinates
 * for each element, picture and card settings, visibility flags, and the owning activity, page and
 * babel ids. It has no logic. Visibility flags come in two encodings: int switches such as
 * showLabel and showTag, and strings such as isHot or showPageView. Check a field's type before
 * comparing it.
 */
package com.weltetia.common.babel.model.entity;

import android.graphics.Point;

import java.util.List;

public class ConfigEntity {

    /**
     * The two values of linkage; any other stored value matches neither constant.
     */
    public static final int LINKAGE_NO = 0;
    public static final int LINKAGE_YES = 1;

    //Babel 解析后的数据都放在此处

    public int activityType; //活动类型
    public int showLabel;  //展示品牌标签(0\1)
    public String showAuthor; //展示作者标签
    public int showPublisher; //展示发布者标签(0\1)
    public float x;
    public float y;

    public String subAttStyle;
    public int lineCount;
    public String jsonSrv; //tp数据
    public CoordinateEntity titlePosition;//标题坐标位置
    public CoordinateEntity subtitlePosition;//子标题坐标位置
    public CoordinateEntity publisherPosition;//发布者坐标位置
    public CoordinateEntity picturePosition;//图片坐标位置
    public CoordinateEntity PVPosition;//PV坐标位置
    public String attStyle;
    public CardConfig mCardConfig;
    public String srv;
    public String bgColor;
    public String backgroundColor;
    public String backgroundImgUrl;
    public String cardBgColor;
    public String textColor;
    public int width;
    public int height;
    public int picWidth;
    public int picHeight;
    public int slSameColor;
    public int showSubTitle;//展示副标题(0\1)
    public int showTag;
    /**
     * pos and btnPos are android.graphics.Point values holding integer x and y, unlike the float x
     * and y fields above.
     */
    public Point pos;
    public int tagBgStyle;
    public String segmentLine;
    public String bgPic;
    public String titleColor;

    public String bgPicUrl; //背景图片
    public String tagColor;
    public String slColor;
    public String subTitleColor; //子标题颜色

    public String margin; //每个坑位边框间距

    public String picStyle; //图片样式
    public PicCfgEntity picCfg;


    public String showRule; //显示规则
    public String subTitle;
    public int tagW; //tag宽度
    public int tagH; //tag高度
    public String bgStyle; //底色样式
    public String bgSignClor;


    public String adCountColor;
    /**
     * A long that stays 0 when never set.
     */
    public long p_timeMillis;
    public String floorBgColor;//楼层背景色
    public String logoUrl;//商家logoUrl
    public String goToProdDetail;//坑位中是否跳转到商品详情

    public String p_activityId;

    public String p_pageId;

    public String p_babelId;

    /**
     * Null until assigned, so readers should expect null as well as an empty list.
     */
    public List<FlexibleNodeConfig> flexibleNodeList;
    public int linkage;//联动坑位控制是否影响其他坑位 0代表只是自己坑位 1代表影响其他坑位

    public String tagBgPic;//标签图片

    public String tagBgColor;//标签背景色

    public String showPageView;//PV 是否显示

    public int sameColor;//背景色渐变色或同色

    public Point btnPos;
    
    public String showSummary;//描述
    
    public String showAth;//作者标签
    
    public String showAdCount;//广告次数
    
    public int showCollectCount;//收藏次数
    
    public String isShowPub;//发布时间
    
    public String isShowSubTitle;//subTitle是否显示
    
    public String isHot;//是否显示HOT
    public String isShowLogo;//是否显示Logo
    public String isShowBrand;//是否显示品牌
    
    public String isShowPv;//是否显示PViewIcon
    
    public String isShowPrice;//是否显示价格
    public String isShowProNum;

}
