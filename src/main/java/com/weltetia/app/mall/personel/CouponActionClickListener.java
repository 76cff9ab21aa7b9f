package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.personel.myCouponMvp.view.activity.MyCouponFetchListActivity;

/**
 * The coupon mode's title button: opens the list of coupons to fetch.
 */
final class CouponActionClickListener implements View.OnClickListener {
    final MyCouponAndGiftCardActivity activity;

    CouponActionClickListener(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyCouponFetchListActivity.class));
    }
}
