/*
 * Makes the activity's verification layout visible when run; this class never hides it again.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 服务端要求验证码：显示验证码区域
 */
final class CaptchaReadyRunnable implements Runnable {
    private final CommentActivity activity;

    CaptchaReadyRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.verificationLayout.setVisibility(View.VISIBLE);
    }
}
