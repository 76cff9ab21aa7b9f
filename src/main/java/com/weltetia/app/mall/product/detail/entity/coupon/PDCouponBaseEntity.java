/*
 * Wraps a response code with a map entity that carries the coupon list.
 */
package com.weltetia.app.mall.product.detail.entity.coupon;

public class PDCouponBaseEntity {
	
	public int code;
	public PDCouponMapEntity resMap;

}
