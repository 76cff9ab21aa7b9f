/*
 * Handles the reply to the shipment-types request. A non-null JSON body is parsed into a new
 * DeliveryInfo stored on the activity, and its notify message is shown. Binding is handed to the
 * activity's post method through SelectPaymentAndDeliveryActivity$2$1. This handler sets the
 * activity's mIsGetDeliveryData flag, and it enables the confirm button only when
 * mIsgetPaymentData was already set. Errors are only logged.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

class SelectPaymentAndDeliveryActivity$2 implements HttpGroup.OnCommonListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$2(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        }
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // A null body clears mIsGetDeliveryData, so this reply never enables the confirm button.
        if (jsonObject != null) {
            this.activity.deliveryInfo = new DeliveryInfo();
            this.activity.deliveryInfo.parseJsonData(jsonObject);
            this.activity.deliveryInfo.setFunctionId("shipmentTypes");
            this.activity.showNotifyMessageView(this.activity.deliveryInfo.getNotifyMessage(), "shipmentTypes");
            bindData(this.activity.deliveryInfo);
            this.activity.mIsGetDeliveryData = true;
            // The button is enabled here only if the payment flag was set before this reply
            // arrived.
            if (this.activity.mIsgetPaymentData) {
                this.activity.updateButtonEnable(this.activity.mBtnSure, true);
            }
        } else {
            this.activity.mIsGetDeliveryData = false;
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "onError()");
        }
    }

    private void bindData(DeliveryInfo deliveryInfo) {
        this.activity.post(new SelectPaymentAndDeliveryActivity$2$1(this, deliveryInfo));
    }
}
