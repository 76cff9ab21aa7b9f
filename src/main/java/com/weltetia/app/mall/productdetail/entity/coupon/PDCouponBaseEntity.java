/*
 * Wraps an int code with a map entity that holds the coupon list.
 */
package com.weltetia.app.mall.productdetail.entity.coupon;

public class PDCouponBaseEntity {
    public int code ;

    public PDCouponMapEntity resMap ;
}
