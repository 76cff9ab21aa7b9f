/*
 * Opens the coupon bound to a list row when the row is clicked, passing the view holder's activity
 * to CouponActions and picking the open routine from the coupon's sort value.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.CouponActions;
import com.weltetia.common.recommend.entity.RecommendCoupon;

final class CouponOpenClickListener implements View.OnClickListener {
    final RecommendCouponViewHolder holder;
    final RecommendCoupon coupon;


    CouponOpenClickListener(RecommendCouponViewHolder holder, RecommendCoupon coupon) {
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        // Only sort value 2 takes the separate path; every other value goes to openCoupon.
        if (coupon.getCouponSort() == 2) {
            CouponActions.openCouponOfSortTwo(coupon, holder.activity);
        } else {
            CouponActions.openCoupon(coupon, holder.activity);
        }

    }
}
