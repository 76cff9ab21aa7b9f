/*
 * Click handler that forwards a get-coupon tap for the coupon captured at construction to the
 * holder's clickedListener. The listener is read at click time, so one set after this object was
 * created is still used.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendCoupon;

class CouponGetClickListener implements View.OnClickListener {
    final RecommendCouponViewHolder holder;
    final RecommendCoupon recommendCoupon;

    CouponGetClickListener(RecommendCouponViewHolder holder,RecommendCoupon recommendCoupon){
        this.holder=holder;
        this.recommendCoupon=recommendCoupon;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (holder.clickedListener!=null) {
            holder.clickedListener.onGetCouponClick(recommendCoupon);
        }
    }
}
