/*
 * Carries an int code and a boolean result flag.
 */
package com.weltetia.app.mall.productdetail.entity.coupon;

public class PDCouponControlEntry {
    public int code;
    public boolean result;
}
