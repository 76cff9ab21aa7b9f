/*
 * Handles the getDeliveryService reply for SettlementDataRequester.requestDeliveryService by
 * mapping the whole JSON body onto DeliveryServiceInfo with JDJSON. Errors reach the callback's
 * onError with no detail, and success passes on the mapped object.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class DeliveryServiceListener implements HttpGroup.OnCommonListener {
    final SettlementDataRequester owner;
    final SettlementDataRequester.DeliveryServiceCallback callback;

    DeliveryServiceListener(SettlementDataRequester owner, SettlementDataRequester.DeliveryServiceCallback callback) {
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
        // The body is turned back into text because JDJSON.parseObject binds DeliveryServiceInfo
        // from a string.
        String jsonStr = httpResponse.getJSONObject().toString();
        DeliveryServiceInfo deliveryServiceInfo = JDJSON.parseObject(jsonStr, DeliveryServiceInfo.class);
        // With no callback the mapped result is dropped.
        if (this.callback != null) {
            this.callback.onSuccess(deliveryServiceInfo);
        }
    }
}
