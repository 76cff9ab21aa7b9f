/*
 * Holds the coupon list, typed with PdCouponEntry imported from the product.detail package.
 */
package com.weltetia.app.mall.productdetail.entity.coupon;

import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;

import java.util.List;

public class PDCouponMapEntity {

    public List<PdCouponEntry> couponInfo ;
}
