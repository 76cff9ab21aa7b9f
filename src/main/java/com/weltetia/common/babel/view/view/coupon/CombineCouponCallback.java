package com.weltetia.common.babel.view.view.coupon;

/**
 * A combined floor coupon's claim answer, shown on its picture as any coupon picture shows it.
 */
final class CombineCouponCallback extends LoginCallback {
    CombineCouponCallback(BabelCouponCombineImage couponImage) {
        super(couponImage);
    }
}
