/*
 * Listens for a request tied to the captcha flow. Whether the request ends or fails, it hides the
 * activity's loading indicator. Only a successful end fires the CaptchaReadyCallback, so an error
 * never reaches the callback.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;

final class CallbackRequestListener implements HttpGroup.OnCommonListener {
    final CommentActivity activity;
    final CommentActivity.CaptchaReadyCallback callback;

    CallbackRequestListener(CommentActivity activity,
                            CommentActivity.CaptchaReadyCallback captchareadycallback) {
        this.activity = activity;
        callback = captchareadycallback;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams param) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        activity.setLoadingState(activity, View.INVISIBLE);
        callback.onCaptchaReady();
    }

    @Override
    public void onError(HttpGroup.HttpError httperror) {
        activity.setLoadingState(activity, View.INVISIBLE);
    }
}
