/*
 * A CaptchaReadyCallback that, when fired, makes the activity held by its CaptchaImageListener run
 * verifyCaptcha again.
 */
package com.weltetia.app.mall.mobileChannel;

final class CaptchaRetryCallback implements CommentActivity.CaptchaReadyCallback {
    final CaptchaImageListener parent;

    CaptchaRetryCallback(CaptchaImageListener captchaimagelistener) {
        parent = captchaimagelistener;
    }

    @Override
    public void onCaptchaReady() {
        parent.activity.verifyCaptcha();
    }
}
