/*
 * Handles the useOrCancelCoupon response queued by CouponInteractor.useOrCancelCoupon. It first
 * posts SETTLMENT_USE_CANCEL_COUPON_NOTIFY_DATACHANGE, then reads the usedElecCoupons block. When
 * Flag is false it posts useFailedCouponEnd with the server Message; otherwise it refreshes the
 * order's coupon fields and posts useOrCancelCouponEnd with the order. Unlike CashCouponListener,
 * failures post nothing: onError is empty and exceptions are only logged.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.event.SettlementEvent;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

class UseCouponListener implements HttpGroup.OnAllListener {
    final CouponInteractor interactor;
    final NewCurrentOrder order;

    UseCouponListener(CouponInteractor interactor, NewCurrentOrder order) {
        this.interactor = interactor;
        this.order = order;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            // Posted before any parsing, so it goes out even when reading the response later
            // throws.
            interactor.postEvent(new SettlementEvent("SETTLMENT_USE_CANCEL_COUPON_NOTIFY_DATACHANGE"));
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            JSONObjectProxy usedElecCoupons = jsonObject.getJSONObject("usedElecCoupons");
            String msg = usedElecCoupons.optString(
                    "Message");
            boolean flag = usedElecCoupons.optBoolean("Flag");
            // A false Flag means the server rejected the change; its Message travels as the
            // event's bundle message.
            if (!flag) {
                interactor.postEvent(new SettlementEvent("useFailedCouponEnd", msg));
            } else {
                // With a true Flag but a null order, only the data-change event has been posted.
                if (order != null) {
                    order.setHelpUrl(usedElecCoupons.optString("HelpUrl"));
                    order.setReadOnlyMessage(usedElecCoupons.optString("readOnlyMessage"));
                    order.setNoCanUsedCouponExplainMsg(
                            usedElecCoupons.optString("notCanUsedCouponExplainMsg"));
                    order.setUnSupportVersionMessage(usedElecCoupons.optString("UnSupportVersionMessage"));
                    order.setMaxOrderNum(usedElecCoupons.optInt("maxOrderNum"));
                    order.setShowCanUseSkulimitNum(usedElecCoupons.optInt("showCanUseSkulimitNum"));
                    // A missing LeftTotalFee is stored as -1, the same fallback CashCouponListener
                    // uses.
                    order.setLeftTotalFee(interactor.toDoubleOrMinusOne(usedElecCoupons.getDoubleOrNull("LeftTotalFee")));
                    order.setTotalFeeWasteMsg(usedElecCoupons.optString("TotalFeeWasteMsg"));
                    String jsonCoupons = usedElecCoupons.getJSONArray("Coupons").toString();
                    List parsearray = JDJSON.parseArray(jsonCoupons, CouponInfo.class);
                    // The end event is posted only for a non-empty coupon list; an empty list
                    // leaves the order's earlier coupons and posts no end event.
                    if (parsearray != null && !parsearray.isEmpty()) {
                        order.setCouponInfo((ArrayList<CouponInfo>) parsearray);
                        SettlementEvent event = new SettlementEvent("useOrCancelCouponEnd");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mNewCurrentOrder", order);
                        event.setBundle(bundle);
                        interactor.postEvent(event);
                    }
                }
            }
        } catch (Exception e) {
            if (Log.I) {
                Log.d("EditCouponInteractor", "Exception-->" + e.getMessage());
            }
        }

    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onStart() {

    }
}
