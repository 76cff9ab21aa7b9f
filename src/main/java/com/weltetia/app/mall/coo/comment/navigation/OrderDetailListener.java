/*
 * Receives the orderVoucherDetail reply started by EvaluateApi.openEvaluate and carries its
 * activity, order id and source through to PublishCheckRunnable. Both the reply and the error path
 * clear the shared requesting flag, so a new openEvaluate is accepted whether the call succeeded
 * or failed.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OrderDetailListener implements HttpGroup.OnAllListener {
    final EvaluateApi owner;
    final BaseActivity activity;
    final String orderId;
    final int source;

    OrderDetailListener(EvaluateApi owner, BaseActivity activity, String orderId, int source) {
        this.owner = owner;
        this.activity = activity;
        this.orderId = orderId;
        this.source = source;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Cleared before the reply is handed on, so releasing the guard does not depend on what
        // PublishCheckRunnable does.
        EvaluateApi.clearRequesting(owner, false);
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        activity.post(new PublishCheckRunnable(this, jSONObject));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        EvaluateApi.clearRequesting(owner, false);
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}
