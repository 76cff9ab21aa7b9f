/*
 * Handles the server reply to an apply-stock request made through an OrderDetailInteractor. It
 * turns the reply into a success or failure event that the interactor posts, carrying either the
 * server's message or a local error string.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ApplyStockListener implements HttpGroup.OnCommonListener {
    final OrderDetailInteractor interactor;

    ApplyStockListener(OrderDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse hrs) {
        JSONObjectProxy jso = hrs.getJSONObject();
        int resultCode = jso.optInt("resultCode");
        String message = jso.optString("message");
        // Only resultCode 1 counts as success. Every other value posts the failure event, which
        // still carries the server's message.
        if (1 == resultCode) {
            // 请求成功
            interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_APPLY_STOCK_SUCCESS", message));
        } else {
            // 请求错误
            interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_APPLY_STOCK_FAILED", message));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Transport errors reuse the failure event but carry the localized stock-error string,
        // because there is no server message to show.
        interactor.postEvent(interactor.createEvent("ORDER_DETAIL_APPLY_STOCK_FAILED", this.interactor.mContext.getResources().getString(R.string.order_detail_in_stock_error)));
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
