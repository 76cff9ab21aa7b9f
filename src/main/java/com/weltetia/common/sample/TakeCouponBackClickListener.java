/*
 * Click handler that calls the take-coupon activity's loadCouponOrCaptcha;
 * TakeCouponReloadClickListener makes the same call.
 */
package com.weltetia.common.sample;

import android.view.View;

class TakeCouponBackClickListener implements View.OnClickListener
{
    final JshopTakeCouponActivity activity;
    
    TakeCouponBackClickListener(final JshopTakeCouponActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.loadCouponOrCaptcha();
    }
}
