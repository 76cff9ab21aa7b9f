/*
 * Wraps a single coupon string and has no behavior.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 * "优惠券实体"
 */
public class CouponEntity {
    public String coupon;
}
