package com.weltetia.app.mall.productdetail.entity.wareindex;

/**
 * 业务卡片配置（wareIndex）的一项，由 JDJSON 读出：dataType 1 按 path 从商品数据中取业务信息（status 决定取哪份数据），
 * 2 用自带的 businessInfo；uid 为卡片的键
 */
public class PDBusinessItemEntity {
	public String uid;
	public int dataType;
	public int status;
	public String businessType;
	public int jumpToType;
	public boolean isLogin;
	public boolean isLv;
	public PDBusinessPathEntity path;
	public PDBusinessInfoEntity businessInfo;

	public PDBusinessInfoEntity getBusinessInfo() {
		return businessInfo;
	}
}
