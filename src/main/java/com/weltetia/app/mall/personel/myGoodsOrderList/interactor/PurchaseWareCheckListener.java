/*
 * Copies the purchaseWareCheck response from OrderRequester.checkPurchaseWare into the shared
 * OrderListState: the hasPurchaseWare flag and sourceValue. It then posts Show_PurchaseWare.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

final class PurchaseWareCheckListener implements HttpGroup.OnAllListener {
    final OrderRequester requester;

    PurchaseWareCheckListener(OrderRequester orderRequester) {
        this.requester = orderRequester;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // If hasPurchaseWareList is missing it counts as false.
        this.requester.orderDataModel.hasPurchaseWare = httpResponse.getJSONObject().optBoolean("hasPurchaseWareList", false);
        this.requester.orderDataModel.sourceValue = httpResponse.getJSONObject().optString("sourceValue");
        EventBus.getDefault().post(new TimedOrderEvent("Show_PurchaseWare", this.requester.getOrderDataModel().sourceId));
    }

    /**
     * No event is posted on error, and the state keeps its previous values.
     */
    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }
}
