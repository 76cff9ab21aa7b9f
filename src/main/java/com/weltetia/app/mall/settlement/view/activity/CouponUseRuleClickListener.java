/*
 * On a tap on the coupon usage rule entry, disables the view for one second, records a click
 * event, then has the activity run its access$7500 step.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class CouponUseRuleClickListener implements View.OnClickListener {
    final EditYouHuiLipinActivity activity;

    CouponUseRuleClickListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        activity.post(new EnableViewRunnable(this, v), 1000);

        activity.onClickEventWithPageId("Coupons_UseRead", "NeworderCouponsInformation");

        EditYouHuiLipinActivity.access$7500(activity);
    }
}
