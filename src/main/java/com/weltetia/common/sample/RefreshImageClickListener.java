/*
 * Click handler that makes the coupon-taking activity request its verify image again by calling
 * httpVerifyImage, the same action VerifyImageClickListener performs.
 */
package com.weltetia.common.sample;

import android.view.View;

final class RefreshImageClickListener implements View.OnClickListener {
    final JshopTakeCouponActivity activity;

    RefreshImageClickListener(JshopTakeCouponActivity jshopTakeCouponActivity) {
        activity = jshopTakeCouponActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.httpVerifyImage();
    }
}
