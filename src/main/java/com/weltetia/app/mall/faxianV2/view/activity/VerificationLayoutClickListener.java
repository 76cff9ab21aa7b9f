/*
 * A tap on the captcha image shows a toast asking for the correct code, then calls
 * requestCaptchaVerify on the comment page.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 点验证码图片：提示输入正确的验证码并换一张
 */
final class VerificationLayoutClickListener implements View.OnClickListener {
    private final CommentActivity activity;

    VerificationLayoutClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast("请输入正确的验证码");
        activity.requestCaptchaVerify();
    }
}
