/*
 * Parses the full order detail reply for OrderDetailInteractor.requestNewOrderInfo. It stores the
 * raw reply pieces on the interactor and checks that order info and a non-empty ware list are
 * present. It then fills the shared order state (labels, order fields, products) and posts a fixed
 * sequence of events for status tracking, details display and list refresh. Invalid replies and
 * request errors both end in the info error event.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.LabelInfo;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class OrderInfoListener implements OnAllListener {
    final OrderDetailInteractor interactor;

    OrderInfoListener(OrderDetailInteractor orderDetailInteractor) {
        interactor = orderDetailInteractor;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("OrderDetailInteractor", "getOrderInfo jsonObject -->> " + jsonObject);
        }
        // All four fields are overwritten on every reply, with null where a part is missing,
        // before validation, so a rejected reply still replaces the earlier data.
        interactor.orderJson = jsonObject.toString();
        interactor.orderInfo = jsonObject.getJSONObjectOrNull("orderInfo");
        interactor.amountList = jsonObject.getJSONArrayOrNull("amountList");
        interactor.wareInfoList = jsonObject.getJSONArrayOrNull("wareInfoList");
        // When validation fails, isValid posts the error event itself, so nothing else is posted
        // here.
        if (isValid(interactor)) {

            // Labels are set first, then parseOrder and loadProducts, and only after all three do
            // the status checks below run.
            interactor.orderData.setLabels(parseLabels(interactor.orderInfo.getJSONArrayOrNull("orderInfoButtons")));
            interactor.orderData.parseOrder(interactor.orderInfo);
            interactor.orderData.loadProducts(interactor.orderInfo, interactor.wareInfoList);
            // When orderStatusCopy holds the awaiting-payment text and the parsed status is
            // neither that nor the cancelled text, checkOrderType(2) runs. Otherwise a completed
            // order with recommendations enabled posts the recommendation event.
            if ("等待付款".equals(interactor.orderData.orderStatusCopy) && !"等待付款".equals(interactor.orderData.getOrderStatus()) && !"已取消".equals(interactor.orderData.getOrderStatus())) {
                interactor.orderData.checkOrderType(2);
            } else if (interactor.orderData.isRecommendEnabled() && "完成".equals(interactor.orderData.getOrderStatus())) {
                interactor.postEvent(interactor.createEvent("SHOW_RECOMMEND_VIEW", ""));
            }
            interactor.postEvent(interactor.createEvent("ORDER_DETAIL_STATUS_MTA", ""));
            // Clearing showDeliveryInfo makes later replies skip the send-pay tracking event
            // unless something sets the flag back to true.
            if (interactor.orderData.showDeliveryInfo && !TextUtils.isEmpty(interactor.orderData.getSendPay())) {
                interactor.orderData.showDeliveryInfo = false;
                interactor.postEvent(interactor.createEvent("ORDER_DETAIL_GET_SENDPAY_MTA", ""));
            }
            interactor.orderData.onlinePay = interactor.orderData.onlinePay;
            // Any exception from the second validation or from posting the details event is
            // printed and swallowed, and the refresh event below is still posted; the early return
            // skips the refresh.
            try {
                if (!isValid(interactor)) {
                    if (Log.D) {
                        Log.d("OrderDetailInteractor", "ValidateDetailInfo faile,return!!");
                    }
                    return;
                }
                interactor.postEvent(interactor.createEvent("ORDER_DETAIL_SHOW_DETAILS", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            interactor.postEvent(interactor.createEvent("ORDER_DETAIL_REFRESH_LIST", ""));
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        interactor.postEvent(interactor.createEvent("ORDER_DETAIL_INFO_ON_ERROR", ""));
    }

    @Override
    public final void onProgress(int progress, int total) {
    }

    /**
     * Builds one LabelInfo per object entry of orderInfoButtons, copying showLabel, showLabelId
     * and canClick. A null array gives an empty list.
     */
    private static ArrayList parseLabels(final JSONArrayPoxy jsonArrayPoxy) {
        final ArrayList list = new ArrayList();
        if (jsonArrayPoxy != null) {
            for (int i = 0; i < jsonArrayPoxy.length(); ++i) {
                final JSONObjectProxy labelJson = jsonArrayPoxy.getJSONObjectOrNull(i);
                if (labelJson != null) {
                    final LabelInfo labelInfo = new LabelInfo();
                    labelInfo.labelText = labelJson.optString("showLabel");
                    labelInfo.showLabelId = labelJson.optInt("showLabelId");
                    labelInfo.labelVisible = labelJson.optBoolean("canClick");
                    list.add(labelInfo);
                }
            }
        }
        return list;
    }

    // Posts an error event when the order info or its ware list is missing.
    private static boolean isValid(final OrderDetailInteractor obj) {
        // Valid means orderInfo has a non-zero length and wareInfoList has at least one entry; for
        // example, an orderInfo of {} fails even when wares are present.
        if (obj.orderInfo != null && obj.orderInfo.length() != 0 && obj.wareInfoList != null && obj.wareInfoList.length() > 0) {
            return true;
        }
        obj.postEvent(obj.createEvent("ORDER_DETAIL_INFO_ON_ERROR", ""));
        return false;
    }
}
