/*
 * Click handler that opens the coupon currently held in holder.coupon through RecommendJumper,
 * using holder.activity. The coupon is read at click time rather than captured.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.RecommendJumper;

class CouponHolderClickListener implements View.OnClickListener {
    final RecommendCouponViewHolder holder;

    CouponHolderClickListener(RecommendCouponViewHolder holder){
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // couponSort 2 opens the coupon's shop; any other value opens its product list.
        if (holder.coupon.couponSort==2) {
            RecommendJumper.openCouponShop(holder.coupon, holder.activity);
        }else{
            RecommendJumper.openCouponProductList(holder.coupon, holder.activity);
        }
    }
}
