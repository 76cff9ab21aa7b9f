package com.weltetia.app.mall.product.detail.entity.coupon;

/**
 * 优惠券领取的结果
 */
public class PDCouponReceiveEntry {
	/***领取的结果*/
	public int processStatus;
	/***结果说明*/
	public String desc;
	/***需要跳转本页优惠券领方式（，作为json传递）*/
	public PDCouponReceivePayEntry payConfig;

	/***本页应当给用户的提示*/
	public String e;


	/***标记领券的位置(后台数据)*/
	public int position;
	/***是否从浮层按钮发出的领券请求*/
	public boolean isFromLayer=false;
}
