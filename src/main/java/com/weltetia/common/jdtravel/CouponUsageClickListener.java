/*
 * Handles the usage button of FlightUseCouponListActivity. On page type 1 it opens the
 * card-binding activity for a result, and on any other page type it shows a usage dialog with a
 * fixed title and the jdtravel_coupon_text string.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.activity.JDCardBindActivity;

final class CouponUsageClickListener implements View.OnClickListener {
    final FlightUseCouponListActivity couponActivity;

    CouponUsageClickListener(FlightUseCouponListActivity flightUseCouponListActivity) {
        this.couponActivity = flightUseCouponListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.couponActivity.pageType == 1) {
            Intent intent = new Intent(this.couponActivity, JDCardBindActivity.class);
            // Request code 200 identifies this launch when the binding screen returns.
            this.couponActivity.startActivityForResult(intent, 200);
            return;
        }
        FlightUseCouponListActivity.showUsageDialog(this.couponActivity, "使用说明", this.couponActivity.getResources().getString(R.string.jdtravel_coupon_text));
    }
}
