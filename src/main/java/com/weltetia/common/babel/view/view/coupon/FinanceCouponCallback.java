package com.weltetia.common.babel.view.view.coupon;

/**
 * A finance coupon's claim answer, shown on its picture as any coupon picture shows it.
 */
final class FinanceCouponCallback extends LoginCallback {
    FinanceCouponCallback(BabelCouponFinanceImage couponImage) {
        super(couponImage);
    }
}
