package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Button of the coupon exception page ("try later" for type 1, "back" for type 2): both leave the
 * coupon page for the order page.
 */
final class OrderMoreListener implements View.OnClickListener {
    final EditYouHuiLipinActivity activity;

    OrderMoreListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
