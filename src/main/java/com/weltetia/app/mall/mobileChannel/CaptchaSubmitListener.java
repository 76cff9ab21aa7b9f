/*
 * Listens to the captcha session request. Either outcome hides the loading view (4 is
 * View.INVISIBLE), but only a completed response calls the session callback.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CaptchaSubmitListener implements HttpGroup.OnCommonListener {
    final CommentActivity.CaptchaSessionCallback callback;
    final CommentActivity activity;

    CaptchaSubmitListener(CommentActivity commentActivity, CommentActivity.CaptchaSessionCallback captchaSessionCallback) {
        this.activity = commentActivity;
        this.callback = captchaSessionCallback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
        // On error the callback is not called, so the follow-up fetch does not run.
        this.activity.setLoadingVisibility(4);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.activity.setLoadingVisibility(4);
        this.callback.onSessionReady();
    }
}
