/*
 * Click handler that retries by calling the activity's loadCouponOrCaptcha, the same call
 * TakeCouponBackClickListener makes.
 */
package com.weltetia.common.sample;

import android.view.View;

class TakeCouponReloadClickListener implements View.OnClickListener
{
    final JshopTakeCouponActivity activity;
    
    TakeCouponReloadClickListener(final JshopTakeCouponActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.loadCouponOrCaptcha();
    }
}
