/*
 * Click handler that routes a coupon tap through RecommendJumper, using the coupon captured when
 * the listener was created instead of the holder's current coupon.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.RecommendJumper;
import com.weltetia.common.recommend.entity.RecommendCoupon;

class CouponSortClickListener implements View.OnClickListener {
    final RecommendCouponViewHolder holder;
    final RecommendCoupon recommendCoupon;

    CouponSortClickListener(RecommendCouponViewHolder holder,RecommendCoupon recommendCoupon){
        this.holder=holder;
        this.recommendCoupon=recommendCoupon;
    }
    @Override
    public void onClick(View v) {
        // Same split as the holder-level listener: couponSort 2 goes to the shop page and every
        // other value to the product list, both with holder.activity.
        if (recommendCoupon.couponSort==2) {
            RecommendJumper.openCouponShop(recommendCoupon, holder.activity);
        }else{
            RecommendJumper.openCouponProductList(recommendCoupon, holder.activity);
        }
    }
}
