package com.weltetia.common.phonecharge.model;

import java.util.ArrayList;

/**
 * 配置文件
 */
public class QueryRscConfig {
    public String mobileHelpUrl;
    public String qqHelpUrl;
    public String rechargeHelpUrl;
    public String payback;//拆红包地址
    public String couponHelp;//单位礼品卡教程
    public String flowHelp;
    public String gameHelpUrl;//更多页面-游戏充值教程
    public String oilCardUrl;
    public boolean open;//移动改版开关
    public boolean redDotType;//移动改版红点
    /**
     * The red-dot version is kept as a String tag, not a number.
     */
    public String redVersion;//移动改版红点版本号
    public boolean llJdShowConfig;//流量活动开关
    public boolean hfJdShowConfig;//话费活动开关
    public ArrayList<TabList> tabList;//tab集合
    public ArrayList<SecTabInfo> secTabList;//二级页面列表
    public ArrayList<MoreInfo> moreInfoList;//更多页面列表
    /**
     * Known targets are 0 phone bill, 1 flow and 2 oil card. Other values have no listed meaning.
     */
    public int showType;//小蓝条跳转页面 0-话费 1-流量 2-油卡
    public String url;
}
