/*
 * Plain holder pairing a coupon id with an integer status code.
 */
package com.weltetia.common.babel.model.entity.personal;

/**
 * @desc 优惠券类
 */
public class CouponData {
    public String cpId;
    public int status;
}
