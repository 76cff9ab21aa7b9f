package com.weltetia.common.phonecharge.model;

/**
 * 移动运营商地址
 */
public class FlowAdress {


    public int mutCode;//用于提交参数
    public String mutName;//用于提交参数
    public String areaCode;//用于提交参数
    public String areaName;//用于展示
    public boolean havDiscount;//是否有渠道活动
    public boolean havSpecial;//是否有特色特惠包
    /**
     * A fixed label shared by all instances and never set per address.
     */
    public static final String SpecialName = "特色特惠包";
}
