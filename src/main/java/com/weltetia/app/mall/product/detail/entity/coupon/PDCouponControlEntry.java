/*
 * Pairs an integer code with a boolean result for a control check.
 */
package com.weltetia.app.mall.product.detail.entity.coupon;

/**
 * @Role 开眼看业务控制类
 */
public class PDCouponControlEntry {

	public int code;
	public boolean result;
}
