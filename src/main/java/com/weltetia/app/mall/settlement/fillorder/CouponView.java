/*
 * Declares a single callback that redraws the coupon section.
 */
package com.weltetia.app.mall.settlement.fillorder;

public interface CouponView {
    void refreshCoupons();
}
