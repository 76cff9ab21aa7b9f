package com.weltetia.common.babel.model.entity;

public class ContentEntity extends BabelExtendEntity{
    /**
     * style is compared with these strings. showPublisher, showPV and showSkuNum are string flags
     * while showSL is an int, so test each in its own type.
     */
    public static final String STYLE_LONG_TEXT = "0";
    public static final String STYLE_STRATEGY = "1";
    public static final String STYLE_VIDEO_BUY = "2";
    public String margin;
    public String videoFlag;
    public String style;
    public String content;
    public String name;
    public BabelJumpEntity jump;
    public ConfigEntity p_config;
    public String pictureUrl;//封面
    public String showPublisher;////  脚部作者信息显示控制 0为不显示
    public int showSL;//  底部划线1:显示  0不显示
    public String authorPic;//作者头像
    public String authorName;//作者名字
    public int skuNum;//商品数量
    public String expoSrv;//底部信息流 上报用的srv
    public String isLast;//是否有底部信息 1为有
    public int browseNum;//浏览数量
    public String showPV;////   底部点赞，//1 0
    public String PVColor;//点赞颜色 同文本颜色
    public String showSkuNum;//// 底部 商品数量 1显示 0不显示

    public int showSubtitle;
}
