/*
 * Holds a url and a function id for the pay configuration.
 */
package com.weltetia.app.mall.productdetail.entity.coupon;

public class PDCouponReceivePayEntry {
    public String url;

    public String functionId;
}
