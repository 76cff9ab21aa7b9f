/*
 * Handles the pickSiteDate reply for SettlementDataRequester.requestPickSiteDate. It binds the
 * whole JSON body to SelfSiteDatesInfo through JDJSON and hands the result to a
 * PickSiteDateCallback. Failures reach onError with no detail. A reply without a JSON object calls
 * neither onSuccess nor onError.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.SelfSiteDatesInfo;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class PickSiteDateListener implements HttpGroup.OnCommonListener {
    final SettlementDataRequester owner;
    final SettlementDataRequester.PickSiteDateCallback callback;

    PickSiteDateListener(SettlementDataRequester owner, SettlementDataRequester.PickSiteDateCallback callback) {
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
        JSONObjectProxy mNotifyJson = httpResponse.getJSONObject();

        // With a null body nothing is reported, so a caller waiting on the callback hears nothing.
        if (mNotifyJson != null) {
            if (Logger.D) {
                Logger.d(SettlementDataRequester.TAG, "paymentType==== " + mNotifyJson.toString());
            }
            // The body is turned back into text because JDJSON.parseObject reads from a string.
            String jsonStr = mNotifyJson.toString();
            SelfSiteDatesInfo selfSiteDatesInfo = JDJSON.parseObject(jsonStr, SelfSiteDatesInfo.class);
            if (this.callback != null) {
                this.callback.onSuccess(selfSiteDatesInfo);
            }
        }
    }
}
