/*
 * Hides the loading indicator and the captcha layout and shows the captcha refresh layout in their
 * place. This is the reverse of the swap SetCaptchaBitmapRunnable makes.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class HideCaptchaRunnable implements Runnable {
    final CommentActivity activity;

    HideCaptchaRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setLoadingState(activity, View.INVISIBLE);
        activity.captchaLayout.setVisibility(View.INVISIBLE);
        activity.captchaRefreshLayout.setVisibility(View.VISIBLE);
    }
}
