/*
 * Click handler that resets the comment activity's two request flags and then calls its
 * verifyCaptcha method.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

final class CaptchaVerifyClickListener implements View.OnClickListener {
    final CommentActivity commentActivity;

    CaptchaVerifyClickListener(CommentActivity activity) {
        commentActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both flags are cleared before verifyCaptcha runs, so that call sees them false.
        commentActivity.isRequesting = false;
        commentActivity.isCaptchaPending = false;
        commentActivity.verifyCaptcha(); // 获取验证码
    }
}
