/*
 * Click handler that calls httpVerifyImage on the coupon-taking activity, the same action
 * RefreshImageClickListener performs.
 */
package com.weltetia.common.sample;

import android.view.View;

final class VerifyImageClickListener implements View.OnClickListener {
    final JshopTakeCouponActivity activity;

    VerifyImageClickListener(JshopTakeCouponActivity jshopTakeCouponActivity) {
        activity = jshopTakeCouponActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.httpVerifyImage();
    }
}
