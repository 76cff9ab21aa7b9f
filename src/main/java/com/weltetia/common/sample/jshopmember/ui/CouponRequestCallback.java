/*
 * Network listener for the coupon exchange request: it wraps the response or error in a runnable
 * and posts that through the activity, so the toast or alert is shown from the posted task rather
 * than inside the listener call.
 */
package com.weltetia.common.sample.jshopmember.ui;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 优惠券点击事件callback
 */
final class CouponRequestCallback implements HttpGroup.OnAllListener {
    final MyActivity activity;

    CouponRequestCallback(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // Success and failure each post exactly one runnable; start and progress events are
        // ignored.
        activity.post(new CouponResponseToastRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new CouponErrorAlertRunnable(this, error));
    }

    @Override
    public void onProgress(int i, int i1) {

    }

    @Override
    public void onStart() {

    }
}
