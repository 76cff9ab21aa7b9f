package com.weltetia.common.phonecharge.model;

/**
 * tab配置
 */
public class TabList {
    /**
     * Only ids 1 to 8 have listed meanings.
     */
    public int id;//1:话费冲值 2：流量冲值3：油卡冲值4：最新红包5：卡包6：更多 7:京豆 8：充话费京豆
    public String name;
    public boolean redDotType;
    public String url;
    public String img;
    public int type;//0 没跳转 1 跳转H5 2：先登录后跳转 H5
}
