/*
 * Starts a new captcha fetch after clearing both recovery flags, so CaptchaImageListener can again
 * try each error recovery step once.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class RetryCaptchaClickListener implements View.OnClickListener {
    final CommentActivity activity;

    RetryCaptchaClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.captchaFetching = false;
        this.activity.captchaSubmitted = false;
        this.activity.fetchCaptcha();
    }
}
