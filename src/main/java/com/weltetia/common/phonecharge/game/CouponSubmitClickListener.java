/*
 * Delegates a click on the submit control to the coupon activity's onSubmitClick and keeps no
 * state of its own.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class CouponSubmitClickListener implements View.OnClickListener {
    
    private final GameChargeCouponActivity activity;
    
    CouponSubmitClickListener(GameChargeCouponActivity activity) {
        super();

        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.onSubmitClick();
    }
}
