/*
 * Once a captcha session is ready, fetches the captcha image again through the activity of the
 * CaptchaImageListener that asked for the session.
 */
package com.weltetia.app.mall.mobileChannel;

class CaptchaVerifiedCallback implements CommentActivity.CaptchaSessionCallback {
    final CaptchaImageListener listener;

    CaptchaVerifiedCallback(CaptchaImageListener captchaImageListener) {
        this.listener = captchaImageListener;
    }

    @Override
    public void onSessionReady() {
        this.listener.activity.fetchCaptcha();
    }
}
