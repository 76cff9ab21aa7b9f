/*
 * On click, hides the activity's titleView. It then asks the CouponPresenter to load the cash
 * coupons again for the current order.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.promo.presenter.CouponPresenter;

/**
 * Hides the view and loads the coupons again.
 */
class HideTipClickListener implements View.OnClickListener {

    final EditYouHuiLipinActivity activity;

    HideTipClickListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is hidden before the reload is requested.
        activity.titleView.setVisibility(View.GONE);
        ((CouponPresenter) activity.getPresenter()).loadCashCoupons(activity, activity.currentOrder);
    }
}
