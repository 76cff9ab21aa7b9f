/*
 * Requests the available payment methods and turns the JSON reply into a PaymentEvent.
 * requestPaymentType builds an OrderHttpSetting for the paymentType function, copying in only the
 * flags set in PaymentParams. It then queues the request on the activity's async pool with a
 * PaymentResponseListener. On success that listener calls handlePaymentResponse, which parses
 * payment methods, SKU groups and a notice into a Bundle and posts a paymentEnd event. A network
 * or parse failure posts paymentError instead, and each parse also sets the static
 * PaymentEvent.imageDomain as a side effect.
 */
package com.weltetia.app.mall.settlement.payment.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.payment.event.PaymentEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PaymentParams;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.PaymentShowSku;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.common.utils.OrderHttpSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentInteractor extends BaseInteractor {

    @Override
    public void clearState(int state) {
    }

    /**
     * If params is null, this method adds no JSON parameters and sends only the function id.
     */
    public void requestPaymentType(BaseActivity activity, PaymentParams params) {
        OrderHttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("paymentType");
        if (params != null) {

            // Each boolean flag is sent only when it is true. A false flag is left out of the
            // request rather than sent as false.
            if (params.isGiftBuy) {
                httpSetting.putJsonParam("giftBuy", params.isGiftBuy);
            }

            if (params.isSolidCard) {
                httpSetting.putJsonParam("solidCard", params.isSolidCard);
            }

            if (params.isYYS) {
                httpSetting.putJsonParam("isYYS", true);
            }

            // is170 goes out as the string "1", while the other flags are sent as booleans.
            if(params.is170){
                httpSetting.putJsonParam("is170", "1");
            }

            if (params.isIousBuy) {
                httpSetting.putJsonParam("isIousBuy", params.isIousBuy);
            }

            if(params.isInternational) {
                httpSetting.putJsonParam("isInternational", params.isInternational);
            }

            // An unparseable transferJson is swallowed here, and the request goes out without that
            // key.
            if (!TextUtils.isEmpty(params.transferJson)) {
                try {
                    httpSetting.putJsonParam("transferJson", new JSONObject(params.transferJson));
                } catch (Exception e) {
                }
            }

            // FactPrice is sent whenever params is non-null, whatever its value.
            httpSetting.putJsonParam("FactPrice", params.FactPrice);

        }

        httpSetting.setListener(new PaymentResponseListener(this));
        // The call returns before any reply arrives; results come back only through the listener.
        activity.getHttpGroupaAsynPool().add(httpSetting);

    }

    @Override
    public void cancleIO() {
    }

    /**
     * Package-private: PaymentResponseListener calls it with the response body.
     */
    final void handlePaymentResponse(JSONObject jsonObject) {
        try {
            // The opt lookups give null, 0 or false for missing keys instead of throwing, so a
            // reply with absent fields still produces a paymentEnd event.
            JSONArray paymentInfos = jsonObject.optJSONArray("paymentInfos");
            JSONArray showSkus = jsonObject.optJSONArray("showSkus");
            String NotifyMessage = jsonObject.optString("NotifyMessage");
            String clickNotifyMsg = jsonObject.optString("clickNotifyMsg");
            String clickNotifyUrl = jsonObject.optString("clickNotifyUrl");
            int clickNotifyType = jsonObject.optInt("clickNotifyType");
            boolean isMixPayMent = jsonObject.optBoolean("isMixPayMent");
            // This is set before the lists are parsed, so it keeps its new value even if a later
            // step throws.
            PaymentEvent.imageDomain = jsonObject.optString("imageDomain");

            // Stays null when paymentInfos is missing or empty, and that null is put into the
            // Bundle as it is.
            ArrayList<PaymentType> paymentTypes = null;
            ArrayList<PaymentShowSkus> paymentShowSkus = new ArrayList<>();

            if (paymentInfos != null && paymentInfos.length() > 0) {
                //支付方式列表
                paymentTypes = (ArrayList<PaymentType>) JDJSON.parseArray(paymentInfos.toString(), PaymentType.class);
            }

            // Each array entry adds exactly one PaymentShowSkus. An entry that is not an object
            // still adds one with no fields taken from the response, so list positions match the
            // response array.
            if (showSkus != null && showSkus.length() > 0) {
                for (int i = 0; i < showSkus.length(); i++) {
                    PaymentShowSkus paymentShowSku = new PaymentShowSkus();
                    JSONObject sku = showSkus.optJSONObject(i);
                    if (sku != null) {
                        paymentShowSku.id = sku.optInt("id");
                        paymentShowSku.totalNum = sku.optInt("totalNum");
                        JSONArray array = sku.optJSONArray("showSku");
                        // skuList is assigned only when the entry has a showSku array.
                        if (array != null) {
                            paymentShowSku.skuList = JDJSON.parseArray(array.toString(), PaymentShowSku.class);
                        }
                    }
                    paymentShowSkus.add(paymentShowSku);
                }
            }

            NotifyMessage notifyMessage = new NotifyMessage();
            notifyMessage.NotifyMessage = NotifyMessage;
            notifyMessage.clickNotifyMsg = clickNotifyMsg;
            notifyMessage.clickNotifyUrl = clickNotifyUrl;
            notifyMessage.clickNotifyType = clickNotifyType;

            // These keys must match the ones PaymentPresenter reads in onEventMainThread, or the
            // view receives null lists and default values.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMixPayMent", isMixPayMent);
            bundle.putParcelableArrayList("paymentInfos", paymentTypes);
            bundle.putParcelableArrayList("showSkus", paymentShowSkus);
            bundle.putSerializable("NotifyMessage", notifyMessage);

            PaymentEvent paymentEvent = new PaymentEvent("paymentEnd");
            paymentEvent.setBundle(bundle);
            // PaymentPresenter handles paymentEnd in onEventMainThread.
            postEvent(paymentEvent);

        } catch (Exception e) {
            // A parse failure is logged and paymentError is posted, so the view still gets a
            // callback.
            e.printStackTrace();
            // Unlike the listener's onError event, this one has no Bundle set.
            postEvent(new PaymentEvent("paymentError"));
        }

    }
}
