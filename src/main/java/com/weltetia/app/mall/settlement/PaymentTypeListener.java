/*
 * Reads the paymentType reply for SettlementDataRequester.requestPaymentType and splits it into
 * the five pieces that PaymentTypeCallback.onSuccess takes. Those pieces are a NotifyMessage
 * assembled field by field, a pick message, an image domain, the payment list and an optional
 * element-name map. The list and the map are bound with JDJSON from their JSON text. When the
 * response carries no JSON object, neither onSuccess nor onError is called, so the caller hears
 * nothing.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.entity.settlement.ElementNameMap;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PaymentTypeListener implements HttpGroup.OnCommonListener {
    final SettlementDataRequester owner;
    final SettlementDataRequester.PaymentTypeCallback callback;

    PaymentTypeListener(SettlementDataRequester owner, SettlementDataRequester.PaymentTypeCallback callback) {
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
        if (mNotifyJson != null) {
            if (Logger.D) {
                Logger.d(SettlementDataRequester.TAG, "paymentType==== " + mNotifyJson.toString());
            }
            // optString and optInt fall back to defaults instead of throwing when a key is
            // missing, so the NotifyMessage is built even from a sparse reply.
            String message1 = mNotifyJson.optString("NotifyMessage");
            String clickNotifyMsg = mNotifyJson.optString("clickNotifyMsg");
            String clickNotifyUrl = mNotifyJson.optString("clickNotifyUrl");
            int clickNotifyType = mNotifyJson.optInt("clickNotifyType");
            NotifyMessage notifyMessage = new NotifyMessage();
            notifyMessage.NotifyMessage = message1;
            notifyMessage.clickNotifyMsg = clickNotifyMsg;
            notifyMessage.clickNotifyUrl = clickNotifyUrl;
            notifyMessage.clickNotifyType = clickNotifyType;
            String pickMessage = mNotifyJson.getStringOrNull("pickMessage");
            String imageDomain = mNotifyJson.optString("imageDomain");
            JSONArray paymentInfoArray = mNotifyJson.optJSONArray("paymentInfo");
            // Stays null when the reply has no paymentInfo array, so the callback then receives
            // null rather than an empty list.
            ArrayList<PaymentInfoAll> paymentInfoAlls = null;
            if (paymentInfoArray != null) {
                String paymentInfoArrayStr = paymentInfoArray.toString();
                // JDJSONArray.parseArray needs the array as text; the cast matches the ArrayList
                // type that the callback signature demands.
                paymentInfoAlls = (ArrayList<PaymentInfoAll>) JDJSONArray.parseArray(paymentInfoArrayStr, PaymentInfoAll.class);
            }
            if (this.callback != null) {
                // The element-name map is parsed only when a callback exists, and a missing map is
                // passed on as null.
                JSONObject elementNames = mNotifyJson.optJSONObject("elementNameMap");
                this.callback.onSuccess(notifyMessage, pickMessage, imageDomain, paymentInfoAlls,
                        elementNames == null ? null : JDJSON.parseObject(elementNames.toString(), ElementNameMap.class));
            }
        }
    }
}
