/*
 * HTTP listener for the captcha fetch. Any onEnd call resets the UI state to 2 and shows the
 * captcha UI, whatever the response holds. An error shows a toast and resets the state without
 * showing the captcha.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 取验证码的答复：成功显示验证码，两种结果都恢复发表按钮
 */
final class CaptchaVerifyListener implements HttpSetting.OnHttpListener {
    private final CommentActivity activity;

    CaptchaVerifyListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        activity.updateUiState(2);
        activity.showCaptchaUi();
    }

    @Override
    public void onError(HttpError httpError) {
        ToastUtils.showToast("请求服务器失败，请稍后再试");
        activity.updateUiState(2);
    }
}
