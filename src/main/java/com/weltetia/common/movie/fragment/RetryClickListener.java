/*
 * Retry action for the coupon screen. When a movie name is set, it refetches coupons with the
 * current available flag; otherwise it updates the coupon lists.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final CouponListFragmentMovie couponFragment;

    RetryClickListener(CouponListFragmentMovie couponFragment) {
        this.couponFragment = couponFragment;
    }

    @Override
    public final void onClick(View view) {
        //电影票优惠券请求
        if (couponFragment.movieName != null) {
            couponFragment.loadCoupons(couponFragment.available);
        } else {
            couponFragment.updateCouponLists();
        }
    }
}
