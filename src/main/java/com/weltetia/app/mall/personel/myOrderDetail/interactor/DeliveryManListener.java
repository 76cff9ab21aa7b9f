/*
 * Handles the courier staff lookup sent by OrderDetailInteractor.requestCourierStaff. It stores
 * the courier details on the shared order state and sets its selected-locked flag from whether a
 * staff number came back. A completed reply posts the delivery header event; an error only unlocks
 * and posts nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.text.TextUtils;

import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DeliveryManListener implements OnCommonListener {
    final OrderDetailInteractor interactor;

    DeliveryManListener(OrderDetailInteractor orderDetailInteractor) {
        interactor = orderDetailInteractor;
    }

    @Override
    public final void onReady(HttpSettingParams httpSettingParams) {
        if (Log.D) {
            Log.d("OrderDetailInteractor", "loadDiliverManInfo() -->> onReady() ");
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        if (Log.D) {
            Log.d("OrderDetailInteractor", "loadDiliverManInfo() -->> onError() ");
        }
        interactor.orderData.setSelectedLocked(false);
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            Log.i("OrderDetailInteractor", "loadDiliverManInfo() -->> onEnd() -->> jsonObject = " + httpResponse.getJSONObject());
        }
        // courierInfo is fetched with getJSONObjectOrNull, so it can be null; a DiliverManInfo is
        // still built from it and stored either way.
        final JSONObjectProxy courierInfo = httpResponse.getJSONObject().getJSONObjectOrNull("courierInfo");
        interactor.orderData.setDeliverManInfo(new DiliverManInfo(courierInfo));
        // Locked is true only when the stored info has a non-empty staff number; an empty or null
        // staffNo leaves it false.
        if (TextUtils.isEmpty(interactor.orderData.getDeliverManInfo().getStaffNo())) {
            interactor.orderData.setSelectedLocked(false);
        } else {
            interactor.orderData.setSelectedLocked(true);
        }
        interactor.postEvent(interactor.createEvent("ORDER_DETAIL_DELIVERY_HEAD", ""));
    }
}
