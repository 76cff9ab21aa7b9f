/*
 * Receives the delivery-service result from the settlement data requester, stores it on the
 * activity and asks the activity to show notify messages for it; onError does nothing, so the
 * activity keeps its previous value.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.SettlementDataRequester;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;

class DeliveryServiceCallbackImpl implements SettlementDataRequester.DeliveryServiceCallback {
    final SelectPaymentAndDeliveryActivity activity;
    DeliveryServiceCallbackImpl(SelectPaymentAndDeliveryActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(final DeliveryServiceInfo deliveryServiceInfo) {
        activity.deliveryServiceInfo = deliveryServiceInfo;

        // The tagged overload runs only for a non-null result, while the one-argument overload
        // below runs even when the result is null.
        if(deliveryServiceInfo != null) {
            activity.showNotifyMessageView(deliveryServiceInfo, "getDeliveryService");
        }

        activity.showNotifyMessageView(deliveryServiceInfo);
    }

    @Override
    public void onError() {
    }
}
