/*
 * Turns the shipmentTypes response into a DeliveryInfoNew and reports it to a
 * DeliveryInfoCallback. SettlementDataRequester.requestShipmentTypes creates one of these for each
 * request. onReady does nothing, onError reports failure without any detail, and onEnd parses the
 * body and reports success.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class DeliveryInfoListener implements HttpGroup.OnCommonListener {
    final SettlementDataRequester owner;
    final SettlementDataRequester.DeliveryInfoCallback callback;

    DeliveryInfoListener(SettlementDataRequester owner, SettlementDataRequester.DeliveryInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        if (Logger.D) {
            Logger.d(SettlementDataRequester.TAG, "onError()");
        }
        // The callback may be null; in that case the error is only logged.
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Logger.D) {
            Logger.d(SettlementDataRequester.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        }
        JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
        // A fresh DeliveryInfoNew is built for each response and filled by parseJsonData from the
        // response JSON.
        DeliveryInfoNew deliveryInfoNew = new DeliveryInfoNew();
        deliveryInfoNew.parseJsonData(jsonObjectProxy);
        // With no callback the parsed result is dropped.
        if (this.callback != null) {
            this.callback.onSuccess(deliveryInfoNew);
        }
    }
}
