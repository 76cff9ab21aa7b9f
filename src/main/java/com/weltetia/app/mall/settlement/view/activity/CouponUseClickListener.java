/*
 * Opens the coupon use rules. It disables the tapped view at once, sends a click event, and asks
 * the CouponPresenter to load the rules for this activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.promo.presenter.CouponPresenter;

/**
 * Show coupon use rules click listener
 */
class CouponUseClickListener implements View.OnClickListener {

    final EditYouHuiLipinActivity activity;

    CouponUseClickListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        // A single ReEnableButtonRunnable is created the first time and reused for every later
        // click.
        if (activity.delayedTask == null) {
            activity.delayedTask = new ReEnableButtonRunnable(this);
        }
        // Enable the right button again after one second
        activity.post(activity.delayedTask, 1000);
        activity.onClickEventWithPageId("Coupons_UseRead", "NeworderCouponsInformation");
        ((CouponPresenter) activity.getPresenter()).loadCouponRules(activity);
    }
}
