/*
 * Callback for the confirm-receipt request of one order. A reply is read for an optional boolean
 * flag and an optional message and handed to ReceiveResultRunnable, while a failed request posts
 * ReceiveFailedRunnable. Both are posted to the activity rather than handled here, and both read
 * orderId and adapter back from this listener.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ReceiveGoodsListener implements HttpGroup.OnCommonListener {
    final String orderId;
    final OrderListAdapter adapter;

    ReceiveGoodsListener(OrderListAdapter orderListAdapter, String orderId) {
        this.adapter = orderListAdapter;
        this.orderId = orderId;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // getBooleanOrNull keeps a missing flag as null instead of false, which
        // ReceiveResultRunnable takes as the cue to look at the message.
        Boolean success = json.getBooleanOrNull("flag");
        String message = json.getStringOrNull("message");
        this.adapter.mActivity.post(new ReceiveResultRunnable(this, success, message));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        this.adapter.mActivity.post(new ReceiveFailedRunnable(this));
    }
}
