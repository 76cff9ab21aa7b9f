/*
 * Handles the reply to the cancel request sent by OrderDetailInteractor.requestCancelOrder. It
 * turns the server's cancelResult and cancelInfo fields into events posted through the interactor,
 * and updates the shared order state when the cancel succeeded; a failed request posts only the
 * error event.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.OnAllListener;

final class CancelOrderListener2 implements OnAllListener {
    final OrderDetailInteractor interactor;

    CancelOrderListener2(final OrderDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(final HttpResponse httpResponse) {
        final String cancelInfo = httpResponse.getJSONObject().optString("cancelInfo");
        // Success needs cancelResult to equal the string "1"; a missing field reads as "" and
        // fails. The success event is posted before checkOrderType(1) runs on the order state.
        if ("1".equals(httpResponse.getJSONObject().optString("cancelResult", ""))) {
            this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_CANCEL_POST_SUCCESS", ""));
            this.interactor.orderData.checkOrderType(1);
        }
        // This check does not depend on the result check, so a reply with cancelResult "1" and a
        // non-empty cancelInfo posts both events, success first; an empty text posts nothing more.
        if (!TextUtils.isEmpty(cancelInfo)) {
            this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_CANCEL_ON_END", cancelInfo));
        }
    }

    @Override
    public final void onError(final HttpError httpError) {
        this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_CANCEL_ON_ERROR", ""));
    }

    @Override
    public final void onProgress(final int progress, final int total) {
    }
}
