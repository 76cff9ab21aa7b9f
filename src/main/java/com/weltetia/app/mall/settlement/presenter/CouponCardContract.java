/*
 * Interface for the coupon, gift card, bean and balance block: it binds the order and gives counts
 * and used-flags for tracking.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 优惠券、礼品卡、京豆、余额
 */
public interface CouponCardContract {

    void bindOrder(NewCurrentOrder order);

    /** 可用优惠券张数 */
    int getCouponCount();

    /** 可用礼品卡张数 */
    int getCardCount();

    /** 用了优惠券为 "1"，否则 "0" */
    String getCouponParam();

    /** 用了礼品卡为 "1"，否则 "0" */
    String getCardParam();
}
