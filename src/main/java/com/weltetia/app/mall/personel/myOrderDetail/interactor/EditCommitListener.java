/*
 * Reports the outcome of an order-edit commit back to the OrderModifyInteractor as events.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class EditCommitListener implements HttpGroup.OnCommonListener {
    final OrderModifyInteractor interactor;

    EditCommitListener(OrderModifyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse hrs) {
        JSONObjectProxy jso = hrs.getJSONObject();
        boolean isSuccess = jso.optBoolean("isCommitSuccess");
        String detail = jso.optString("text");
        // Success and rejection share one event: the server text becomes the message, and the
        // boolean flag in the bundle tells them apart, so receivers must read the flag.
        OrderEvent2 evt = new OrderEvent2("ORDER_MODIFY_EDIT_COMMIT", detail);
        Bundle b = new Bundle();
        b.putBoolean("flag", isSuccess);
        evt.setBundle(b);
        this.interactor.postEvent(evt);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Transport failures use a separate event that has no message and no bundle.
        interactor.postEvent(new OrderEvent2("ORDER_MODIFY_EDIT_COMMIT_ON_ERROR"));
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }
}
