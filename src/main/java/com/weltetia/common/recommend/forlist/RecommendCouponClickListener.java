/*
 * Opens a coupon from a coupon row, choosing the action by the coupon's sort value.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.CouponActions;

final class RecommendCouponClickListener implements View.OnClickListener {
    final RecommendCouponViewHolder couponHolder;

    RecommendCouponClickListener(RecommendCouponViewHolder recommendCouponViewHolder) {
        this.couponHolder = recommendCouponViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Sort 2 goes to openSortTwoCoupon; every other value falls through to openCoupon. Coupon
        // and activity are read from the holder at click time, so whatever coupon the holder holds
        // then is the one opened.
        if (this.couponHolder.coupon.getCouponSort() == 2) {
            CouponActions.openSortTwoCoupon(this.couponHolder.coupon, this.couponHolder.activity);
        } else {
            CouponActions.openCoupon(this.couponHolder.coupon, this.couponHolder.activity);
        }
    }
}
