/*
 * Handles the reply to the confirm-receipt request started by OrderDetailInteractor.confirmGoods.
 * Each completed reply is forwarded as one event carrying the server message and a success flag; a
 * failed request posts a separate failure event with an empty message.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ConfirmGoodsListener implements OnCommonListener {
    final OrderDetailInteractor interactor;

    ConfirmGoodsListener(OrderDetailInteractor orderDetailInteractor) {
        this.interactor = orderDetailInteractor;
    }

    @Override
    public final void onReady(HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpError httpError) {
        this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_CONFIRM_GOODS_FAILED", ""));
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        Boolean v = jsonObject.optBoolean("flag");
        String msg = jsonObject.optString("message");
        // The flag is inferred only when it comes back null: it becomes true just when message
        // equals the fixed completion text (confirm receipt done), otherwise false.
        if (v==null ) {
            v = Boolean.valueOf("确认收货完成".equals(msg));
        }
        // The success event type is posted for every completed reply, even when flag is false, so
        // receivers must read flag from the bundle to learn the outcome.
        OrderIdEvent event = this.interactor.createEvent("ORDER_DETAIL_CONFIRM_GOODS_SUCCESS", msg);
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", v);
        event.setBundle(bundle);
        this.interactor.postEvent(event);
    }
}
