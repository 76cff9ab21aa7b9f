/*
 * Re-enables the coupon rule view that CouponUseRuleClickListener disabled, once its one-second
 * delay has passed.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final View v;
    final CouponUseRuleClickListener clickListener;

    EnableViewRunnable(CouponUseRuleClickListener clickGoCouponListener, View v) {
        this.clickListener = clickGoCouponListener;
        this.v = v;
    }

    @Override
    public final void run() {
        // A null view is skipped instead of failing.
        if (v != null)
            v.setEnabled(true);
    }
}
