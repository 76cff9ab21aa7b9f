package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.PrizeItem;

/**
 * A won coupon that can still be used: back to the shop, where it applies.
 */
class CouponItemClickListener implements View.OnClickListener {

    final CouponAdapter adapter;
    final PrizeItem coupon;

    CouponItemClickListener(CouponAdapter adapter, PrizeItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
