/*
 * Handles the pick date request. When the response has a JSON body, it parses the pickDates array
 * into the activity's mPickDatesList and shows the first date's name as the default date. Errors
 * and request setup are ignored.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.DeliveryInfo$PickDate;
import com.weltetia.common.utils.HttpGroup$HttpError;
import com.weltetia.common.utils.HttpGroup$HttpResponse;
import com.weltetia.common.utils.HttpGroup$HttpSettingParams;
import com.weltetia.common.utils.HttpGroup$OnCommonListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

class SelectPaymentAndDeliveryActivity$28 implements HttpGroup$OnCommonListener {
    final SelectPaymentAndDeliveryActivity this$0;

    SelectPaymentAndDeliveryActivity$28(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
    }

    public void onEnd(HttpGroup$HttpResponse paramHttpResponse) {
        JSONObjectProxy localJSONObjectProxy = paramHttpResponse.getJSONObject();
        if (localJSONObjectProxy != null) {
            // optJSONArray yields null for a missing or non-array value, and the parsed result
            // replaces mPickDatesList anyway. The date click handler falls back to its own
            // captured list only when that result is null.
            JSONArray localJSONArray = localJSONObjectProxy.optJSONArray("pickDates");
            this.this$0.mPickDatesList = this.this$0.parsePickDateJsonArray1(localJSONArray);
            // Only a non-empty list sets a default date; an empty list leaves the current label
            // unchanged.
            if ((this.this$0.mPickDatesList != null) && (!this.this$0.mPickDatesList.isEmpty())) {
                String str = ((DeliveryInfo$PickDate) this.this$0.mPickDatesList.get(0)).getName();
                this.this$0.bindPickDate(str);
            }
        }
    }

    public void onError(HttpGroup$HttpError paramHttpError) {
    }

    public void onReady(HttpGroup$HttpSettingParams paramHttpSettingParams) {
    }
}
