/*
 * HTTP listener for a captcha session request. Each outcome calls updateUiState(2). A null
 * response or an error shows the same failure toast, and only a non-null response reaches the
 * callback.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 验证码会话的答复：有答复时交给回调，每种结果都恢复发表按钮
 */
final class CaptchaSessionListener implements HttpSetting.OnHttpListener {
    private final CommentActivity activity;
    private final CommentActivity.CaptchaSessionCallback callback;

    CaptchaSessionListener(CommentActivity activity, CommentActivity.CaptchaSessionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        activity.updateUiState(2);
        // A null response is handled like a network error and is not passed to the callback.
        if (httpResponse == null) {
            ToastUtils.showToast("请求服务器失败，请稍后再试");
        } else {
            callback.onCaptchaSession();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        ToastUtils.showToast("请求服务器失败，请稍后再试");
        activity.updateUiState(2);
    }
}
