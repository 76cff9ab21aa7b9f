/*
 * Handles the shipment-types HTTP reply. A finished response is parsed into a new DeliveryInfo
 * tagged with the function id shipmentTypes, and its notice is shown. The view update is then
 * posted through ShipmentTypesUpdater, and the confirm button may be updated. On error the
 * delivery service is requested instead, unless supportType is 1.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ShipmentTypesHttpListener implements HttpGroup.OnCommonListener {

    final SelectPaymentAndDeliveryActivity activity;

    ShipmentTypesHttpListener(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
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
        if (activity.supportType != 1) {
            activity.requestDeliveryService();
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        }

        JSONObjectProxy resultJson = httpResponse.getJSONObject();
        // Each response builds a new DeliveryInfo, so nothing from an earlier reply is kept.
        activity.deliveryInfo = new DeliveryInfo();
        activity.deliveryInfo.parseJsonData(resultJson);
        activity.deliveryInfo.setFunctionId("shipmentTypes");
        activity.updatePaymentNotice(activity.deliveryInfo.getNotifyMessage(), "shipmentTypes");
        final DeliveryInfo info = activity.deliveryInfo;
        activity.post(new ShipmentTypesUpdater(this, info));
        activity.updateWaitSetListener(true);
        // The confirm button is updated with true when supportType is not 1. When supportType is
        // 1, this happens only if unusedFlag is set.
        if (activity.supportType != 1 || activity.unusedFlag) {
            activity.updateConfirmButton(activity.confirmButton, true);
        }
    }
}
