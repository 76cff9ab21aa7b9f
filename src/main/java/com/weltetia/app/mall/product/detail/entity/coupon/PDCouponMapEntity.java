/*
 * Holds the list of coupon entries carried inside the base coupon response.
 */
package com.weltetia.app.mall.product.detail.entity.coupon;

import java.util.List;

public class PDCouponMapEntity {
	
	public List<PdCouponEntry> couponInfo;
}
