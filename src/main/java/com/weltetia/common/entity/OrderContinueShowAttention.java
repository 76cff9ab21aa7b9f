package com.weltetia.common.entity;

/**
 * 订单完成页的店铺关注信息（接口返回的 attention 串，由 JDJSONObject 解析）
 */
public class OrderContinueShowAttention {
	public int shopId;
	public String shopName;
	public String shopLogoUrl;
	public String shopIndexUrl;
	/** 例如 "已有120人关注"，其中含 followCount */
	public String topMessage;
	public String followCount;
	public boolean isAttention;
	/** 店铺标签图片地址，页面最多显示三个 */
	public String[] shopTags;
	public String scoreInfo;
}
