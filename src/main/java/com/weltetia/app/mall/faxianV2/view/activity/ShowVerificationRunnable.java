/*
 * Shows the loaded captcha: hides the refresh layout and makes the code layout and the
 * verification layout visible.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 验证码取到了：收起刷新提示，显示验证码
 */
final class ShowVerificationRunnable implements Runnable {
    private final CommentActivity activity;

    ShowVerificationRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.verificationRefreshLayout.setVisibility(View.GONE);
        activity.verificationCodeLayout.setVisibility(View.VISIBLE);
        activity.verificationLayout.setVisibility(View.VISIBLE);
    }
}
