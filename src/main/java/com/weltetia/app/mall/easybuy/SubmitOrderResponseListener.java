/*
 * Picks the next quick-buy step from the submit response. Code "40" opens the captcha. Code "0"
 * with a complete order goes to online payment or the completion page, and code "0" with a missing
 * or incomplete order falls back to the fill-order page. Other codes, errors and a null response
 * trigger no navigation.
 */
package com.weltetia.app.mall.easybuy;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

class SubmitOrderResponseListener implements HttpGroup.OnCommonListener {

    final NewEasyBuyController controller;

    SubmitOrderResponseListener(NewEasyBuyController controller) {
        this.controller = controller;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        
    }

    @Override
    public void onError(HttpError error) {
        // do nothing
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {

        if (httpResponse == null) {
            return;
        }

        JSONObjectProxy data = httpResponse.getJSONObject();
        String code = data.getStringOrNull("code");
        JSONObject order = data.optJSONObject("order");

        // Codes are compared as strings; a null code matches neither branch.
        if (TextUtils.equals(code, "40")) {
            controller.goToCaptcha(data);
        } else if (TextUtils.equals(code, "0")) {

            if (order != null) {
                String orderId = order.optString("OrderId");
                int idPayment = order.optInt("IdPaymentType");
                String factPrice = order.optString("FactPrice");
                // optString returns an empty string for a missing key, so an order lacking OrderId
                // or FactPrice sends the user to fill-order.
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(factPrice)) {
                    // For example, IdPaymentType 4 starts online payment, while 1, or 0 when the
                    // key is absent, opens the completion page.
                    if (idPayment == 4) {
                        // 线上支付
                        controller.doOnlinePay(orderId, factPrice);
                    } else {
                        controller.goToCompleteOrderPage(data);
                    }
                } else {
                    controller.goToNewFillOrderPage();
                }
            } else {
                controller.goToNewFillOrderPage();
            }

        }

    }

}
