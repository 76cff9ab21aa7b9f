/*
 * Closes the coupon activity when its back control is clicked, by calling finish on the activity
 * given at construction.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

/** 返回事件 */
final class CouponBackClickListener implements View.OnClickListener {
    
    private final GameChargeCouponActivity activity;
    
    CouponBackClickListener(GameChargeCouponActivity activity) {
        super();
        
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
