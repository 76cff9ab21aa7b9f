/*
 * Handles the delivery-service HTTP reply for the payment and delivery screen. A finished response
 * is parsed into a DeliveryServiceInfo stored on the activity. Its notice message is shown, and
 * the view update is handed to a DeliveryServiceUpdater posted through the activity. Errors are
 * only logged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DeliveryServiceHttpListener implements HttpGroup.OnCommonListener {

    final SelectPaymentAndDeliveryActivity activity;

    DeliveryServiceHttpListener(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpsettingparams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "onError()");
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        }
        JSONObjectProxy resultJson = httpResponse.getJSONObject();
        // Overwrites any earlier deliveryServiceInfo. The parsed value may be null, and the
        // updater is still posted with it.
        activity.deliveryServiceInfo = JDJSON.parseObject(resultJson.toString(), DeliveryServiceInfo.class);
        if (activity.deliveryServiceInfo != null) {
            activity.updatePaymentNotice(activity.deliveryServiceInfo.getNotifyMessage(), "getDeliveryService");
        }
        // Captured in a local so the posted updater uses this response even if the field changes
        // before it runs.
        final DeliveryServiceInfo info = activity.deliveryServiceInfo;
        activity.post(new DeliveryServiceUpdater(this, info));
    }
}
