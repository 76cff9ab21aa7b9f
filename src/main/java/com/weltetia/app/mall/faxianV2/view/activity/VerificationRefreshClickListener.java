/*
 * Click handler that only calls the comment page's requestCaptchaVerify.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 点刷新：重新取验证码
 */
final class VerificationRefreshClickListener implements View.OnClickListener {
    private final CommentActivity activity;

    VerificationRefreshClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCaptchaVerify();
    }
}
