/*
 * Holds the url and function id used for the coupon-taking step.
 */
package com.weltetia.app.mall.product.detail.entity.coupon;

public class PDCouponReceivePayEntry {
	/***领券链接，如何值为空，则提示前端数据错误*/
	public String url;
	/***领券函数，如何值为空，不用跳转，取url跳转*/
	public String functionId;
}
