/*
 * Handles the server reply to a confirm-receipt request for one order id. It posts the outcome
 * through the adapter's activity: an OrderActionResultRunnable carrying the JSON flag and message,
 * or a ReceiveFailedToastRunnable on error.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ReceiveOrderHttpListener implements HttpGroup.OnCommonListener {
    final String orderId;
    final OrderListAdapter2 parent;

    ReceiveOrderHttpListener(OrderListAdapter2 parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // The flag is a boxed Boolean, so the value passed on to the runnable may be null.
        Boolean success = json.getBooleanOrNull("flag");
        String message = json.getStringOrNull("message");
        this.parent.mActivity.post(new OrderActionResultRunnable(this, success, message));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.parent.mActivity.post(new ReceiveFailedToastRunnable(this));
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
