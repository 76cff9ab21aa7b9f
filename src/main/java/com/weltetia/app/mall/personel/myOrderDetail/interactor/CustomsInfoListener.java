/*
 * Handles the customs info query sent by OrderDetailInteractor.requestCustomsInfo and posts one of
 * two events, depending on whether the reply says the order is cancelled. Request errors are
 * ignored, so a failed call posts no event at all.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CustomsInfoListener implements OnCommonListener {
    final OrderDetailInteractor interactor;

    CustomsInfoListener(final OrderDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onReady(HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpError httpError) {
    }

    @Override
    public final void onEnd(final HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        final boolean cancelled = jsonObject.optBoolean("isCancel");
        // interceptFlag falls back to 0 when absent, and it reaches receivers only in the
        // not-cancelled branch.
        final int interceptFlag = jsonObject.optInt("interceptFlag", 0);
        final String message = jsonObject.optString("message");
        // A cancelled reply posts an event with an empty message and no bundle. Otherwise the
        // server message becomes the event message, and interceptFlag goes into the bundle under
        // the same key.
        if (cancelled) {
            this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_CUSTOMS_IS_CANCEL", ""));
        } else {
            final OrderIdEvent event = this.interactor.createEvent("ORDER_DETAIL_CUSTOMS_NOT_CANCEL", message);
            final Bundle forwardValues = new Bundle();
            forwardValues.putInt("interceptFlag", interceptFlag);
            event.setBundle(forwardValues);
            this.interactor.postEvent(event);
        }
    }
}
