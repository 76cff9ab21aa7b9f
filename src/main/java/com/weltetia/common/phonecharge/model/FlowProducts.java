package com.weltetia.common.phonecharge.model;

/**
 * 移动运营商地区产品桑品
 */
public class FlowProducts {

	public long skuId;//商品编号
    public int faceAmount;//充值金额
    public String availableCard;//剩余金额 暂时不说剩余流量
	public String skuName;//流量描述
	public String salesDesc;//促销描述
	public int salesSign;//是否促销 0-无促销 1-省内流量特惠 2-仅購卡 3-購卡送流量
	public boolean havDiscount;//是否有渠道活动
	/**
	 * price is a String while faceAmount is an int. Convert price before comparing or doing
	 * arithmetic.
	 */
	public String price;//金额
	public int availableNum;//移动流量余量，单位为MB
	public String effectDate;//生效时间
	public String validDate;//有效期限
	public int areaUsed;//地域流量池余量，单位为MB，设定此字段，防止虚增流量池
	public int areaCode;
	public String areaName;
	public int mutCode;
	public String mutName;

}
