/*
 * Handles the reply to OrderDetailInteractor.requestDeleteOrder. When info logging is on, it logs
 * the raw response, then posts either an error event or a success event carrying the server's
 * result flag. It never clears the interactor's deleting guard, so further deletes stay blocked
 * until resetDeleting is called.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.common.utils.HttpGroup.CustomOnAllListener;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DeleteOrderListener implements CustomOnAllListener {
    final OrderDetailInteractor interactor;
    DeleteOrderListener(OrderDetailInteractor orderDetailInteractor) {
        interactor = orderDetailInteractor;
    }

    @Override
    public final void onProgress(int progress, int total) {
    }

    @Override
    public final void onError(HttpError httpError) {
        if (Log.I) {
            // Reads the body from the response attached to the error, and does so only when info
            // logging is enabled.
            Log.i("OrderDetailInteractor", "deleteOrder.arg0-->" + httpError.getHttpResponse().getString());
        }
        interactor.postEvent(interactor.createEvent("ORDER_DETAIL_DELETE_ON_ERROR", ""));
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (Log.I) {
            Log.i("OrderDetailInteractor", "deleteOrder.httpResponse-->" + httpResponse.getString());
        }
        // The success event type is posted for every completed reply. The real outcome is the
        // result field, copied into the bundle as flag.
        boolean deleted = jsonObject.optBoolean("result");
        OrderIdEvent event = interactor.createEvent("ORDER_DETAIL_DELETE_SUCCESS", "");
        Bundle forwardValues = new Bundle();
        forwardValues.putBoolean("flag", deleted);
        event.setBundle(forwardValues);
        interactor.postEvent(event);
    }

    @Override
    public final void onStart() {
    }
}
