package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * Fetches a new captcha image; loadCaptcha clears the typed code first.
 */
final class RefreshCaptchaClickListener implements View.OnClickListener {
    final MyCouponFetchCouponVCodeActivity activity;

    RefreshCaptchaClickListener(MyCouponFetchCouponVCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadCaptcha();
    }
}
