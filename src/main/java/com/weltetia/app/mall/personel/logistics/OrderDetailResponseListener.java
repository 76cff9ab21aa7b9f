/*
 * Handles the main order detail response and spreads it over LogisticsOrderDetail. First it
 * collects product image URLs and ware ids. Then it shows the empty view when there is neither
 * order info nor trace messages. Otherwise it reads the first order info entry into page fields,
 * may show recommendations and start the map check, and passes the trace messages and promotion
 * object on. Network failure posts the error view.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OrderDetailResponseListener implements HttpGroup.OnAllListener {
    final LogisticsOrderDetail orderDetail;

    OrderDetailResponseListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.orderDetail = logisticsOrderDetail;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        boolean orderInfoMissing;
        JSONObjectProxy orderInfo;
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        JSONArrayPoxy orderInfoList = jsonObject.getJSONArrayOrNull("orderInfo");
        JSONArrayPoxy messageList = jsonObject.getJSONArrayOrNull("orderMessageList");
        JSONObjectProxy jingDouPromotion = jsonObject.getJSONObjectOrNull("jingDouPromotion");
        JSONArrayPoxy wareInfoList = jsonObject.getJSONArrayOrNull("wareInfoList");
        // Appends to productIds and recommendSkuIds, which are never cleared here. These lists are
        // filled even when the page then shows the empty view.
        if (wareInfoList != null) {
            int index = 0;
            while (index < wareInfoList.length()) {
                JSONObjectProxy wareInfo = wareInfoList.getJSONObjectOrNull(index);
                // Null entries are skipped, so both lists grow in step: index n in each belongs to
                // the same ware.
                if (wareInfo != null) {
                    this.orderDetail.productIds.add(wareInfo.optString("imageurl"));
                    this.orderDetail.recommendSkuIds.add(wareInfo.optString("wareId"));
                }
                index++;
            }
        }
        // Neither order info nor trace messages: show the empty view
        if ((orderInfoList == null || orderInfoList.length() == 0) && (messageList == null || messageList.length() == 0)) {
            this.orderDetail.post(new ShowNoDataViewRunnable(this));
            return;
        }
        // Only a missing array is treated as missing. A present but empty array still reaches
        // getJSONObjectOrNull(0).
        if (orderInfoList == null) {
            orderInfoMissing = true;
        } else {
            orderInfoMissing = false;
        }
        if (orderInfoMissing) {
            orderInfo = null;
        } else {
            orderInfo = orderInfoList.getJSONObjectOrNull(0);
        }
        if (orderInfo != null) {
            // pageIndex takes "urgeOrderBtn" (0 when absent), the value UrgeButtonRunnable
            // switches on, and orderType defaults to -1, which matches none of its event branches.
            this.orderDetail.pageIndex = orderInfo.optInt("urgeOrderBtn");
            this.orderDetail.orderType = orderInfo.optInt("orderType", -1);
            this.orderDetail.venderId = orderInfo.optString("venderId");
            this.orderDetail.vehicleNo = orderInfo.optString("dataSubmit");
            this.orderDetail.sendTime = orderInfo.optString("shouldPay");
            this.orderDetail.userKey = orderInfo.optString("ukey");
            // Runs after pageIndex, orderType and the other fields above are assigned.
            this.orderDetail.postContentRefresh();
            if (orderInfo.optBoolean("showRecommendation", false)) {
                this.orderDetail.post(new ShowRecommendationRunnable(this));
            }
            // The map check runs only with a non-null userKey, and uses the orderId already held
            // by orderDetail.
            if (this.orderDetail.userKey != null) {
                this.orderDetail.loadShowGis(this.orderDetail.userKey, this.orderDetail.orderId);
            }
            this.orderDetail.postOrderInfo(orderInfo);
        }
        // Trace messages and the promotion object are passed on even when orderInfo is null, and
        // may themselves be null.
        this.orderDetail.postTrackPoints(messageList);
        this.orderDetail.postTrackInfo(jingDouPromotion);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Shows the same layout as the no-data case.
        this.orderDetail.post(new ShowLoadErrorRunnable(this));
    }
}
