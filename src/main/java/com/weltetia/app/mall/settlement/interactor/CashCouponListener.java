/*
 * Handles the response to the getCashCouponsNew request that CouponInteractor.getCashCoupons
 * queues. On success it copies the notice fields, the unusable-coupon count and message, and the
 * usedElecCoupons block into the order passed to getCashCoupons, then posts getCashCouponsNewEnd
 * with that order in a bundle. A null order, any exception while reading the response, or an HTTP
 * error posts getCashCouponsNewError instead. onStart and onProgress do nothing, so no start event
 * is posted for this request.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;
import android.text.TextUtils;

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

class CashCouponListener implements HttpGroup.OnAllListener {
    /**
     * Used only to post events and to convert LeftTotalFee; the listener holds no state of its own
     * besides these two fields.
     */
    final CouponInteractor interactor;
    /**
     * The same order object the request was built from, so the setters below update the caller's
     * order before the event is posted.
     */
    final NewCurrentOrder order;

    CashCouponListener(CouponInteractor interactor, NewCurrentOrder order) {
        this.interactor = interactor;
        this.order = order;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // A null order still consumes the response but reports it as an error, because there
            // is nothing to write the data into.
            if (order != null) {
                SettlementEvent event = new SettlementEvent("getCashCouponsNewEnd");
                String notifyMessage = jsonObject.optString("NotifyMessage");
                String clickNotifyMsg = jsonObject.optString("clickNotifyMsg");
                int clickNotifyType = jsonObject.optInt("clickNotifyType");
                String clickNotifyUrl = jsonObject.optString("clickNotifyUrl");
                // The click fields and function id are written only alongside a non-empty
                // NotifyMessage; otherwise whatever the order held from an earlier response stays
                // in place.
                if (!TextUtils.isEmpty(notifyMessage)) {
                    order.setNotifyMessage(notifyMessage);
                    order.clickNotifyMsg = clickNotifyMsg;
                    order.clickNotifyType = clickNotifyType;
                    order.clickNotifyUrl = clickNotifyUrl;

                    // Records which request produced the notice now stored on the order.
                    order.setFunctionId("getCashCouponsNew");
                }
                int cantUseCouponsNum = jsonObject.optInt("cantUseCouponsNum");
                order.setCantUseCouponsNum(cantUseCouponsNum);
                String couponsUseMsg = jsonObject.optString("cantUseCouponsMsg");
                order.setCantUseCouponsMsg(couponsUseMsg);
                JSONObjectProxy usedElecCoupons = jsonObject.getJSONObject("usedElecCoupons");
                // When the block is absent, help texts, fee, limits and the coupon list keep their
                // earlier values on the order.
                if (usedElecCoupons != null) {
                    order.setHelpUrl(usedElecCoupons.optString("HelpUrl"));
                    order.setReadOnlyMessage(usedElecCoupons.optString("readOnlyMessage"));
                    order.setNoCanUsedCouponExplainMsg(
                            usedElecCoupons.optString("notCanUsedCouponExplainMsg"));
                    order.setUnSupportVersionMessage(usedElecCoupons.optString("UnSupportVersionMessage"));
                    // A missing LeftTotalFee becomes -1: null gives -1.0, while 12.5 stays 12.5.
                    order.setLeftTotalFee(interactor.toDoubleOrMinusOne(usedElecCoupons.getDoubleOrNull("LeftTotalFee")));
                    order.setTotalFeeWasteMsg(usedElecCoupons.optString("TotalFeeWasteMsg"));
                    order.setMaxOrderNum(usedElecCoupons.optInt("maxOrderNum"));
                    order.setShowCanUseSkulimitNum(usedElecCoupons.optInt("showCanUseSkulimitNum"));
                    // Any exception from reading or parsing the coupon array lands in the catch
                    // and posts the error event instead of the end event.
                    String jsonCoupons = usedElecCoupons.getJSONArray("Coupons").toString();
                    List parsearray = JDJSON.parseArray(jsonCoupons, CouponInfo.class);
                    // A null or empty list does not clear the order's coupons; the previous list
                    // is kept.
                    if (parsearray != null && !parsearray.isEmpty()) {
                        order.setCouponInfo((ArrayList<CouponInfo>) parsearray);
                    }
                }
                Bundle bundle = new Bundle();
                // Receivers read the updated order back from the bundle under the key
                // "mNewCurrentOrder".
                bundle.putSerializable("mNewCurrentOrder", order);
                event.setBundle(bundle);
                interactor.postEvent(event);
            } else {
                interactor.postEvent(new SettlementEvent("getCashCouponsNewError"));
            }
        } catch (Exception e) {
            if (Log.I) {
                Log.d("EditCouponInteractor", "Exception-->" + e.getMessage());
            }
            // Parsing failures are reported with the same error event as network failures.
            interactor.postEvent(new SettlementEvent("getCashCouponsNewError"));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // Network failures post the same error event as a null order or a parsing failure.
        interactor.postEvent(new SettlementEvent("getCashCouponsNewError"));
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
