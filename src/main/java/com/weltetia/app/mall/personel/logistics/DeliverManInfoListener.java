/*
 * Listener for the deliveryman info request. It stores the courier on LogisticsOrderDetail and
 * decides whether the delivery staff entry is open. On an error, or after a response, it calls
 * setPsyBarLocked(true), so the bar is locked whatever the outcome. The entry opens only when the
 * response has a non-empty staff number.
 */
package com.weltetia.app.mall.personel.logistics;

import android.text.TextUtils;

import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DeliverManInfoListener implements HttpGroup.OnCommonListener {
    final LogisticsOrderDetail orderDetail;

    DeliverManInfoListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.orderDetail = logisticsOrderDetail;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "loadDiliverManInfo() -->> onReady() ");
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "loadDiliverManInfo() -->> onError() ");
        }
        // A failed request closes the entry, and courierInfo keeps whatever value it had before.
        this.orderDetail.setDeliveryStaffOpen(false);
        this.orderDetail.setPsyBarLocked(true);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "loadDiliverManInfo() -->> onEnd() -->> jsonObject = " + httpResponse.getJSONObject());
        }
        // "courierInfo" may be absent; the result of getJSONObjectOrNull goes straight to the
        // DiliverManInfo constructor.
        JSONObjectProxy courierInfo = httpResponse.getJSONObject().getJSONObjectOrNull("courierInfo");
        this.orderDetail.courierInfo = new DiliverManInfo(courierInfo);
        // The entry opens only for a non-empty staff number, the same test DeliverManAdapter uses
        // to look for a row to mark.
        if (TextUtils.isEmpty(this.orderDetail.courierInfo.getStaffNo())) {
            this.orderDetail.setDeliveryStaffOpen(false);
        } else {
            this.orderDetail.setDeliveryStaffOpen(true);
        }
        // Runs after courierInfo is assigned and the entry state is set.
        this.orderDetail.setPsyBarLocked(true);
    }
}
