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
    public final void onProgress(int i, int i2) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        boolean orderInfoMissing;
        JSONObjectProxy jSONObjectProxy;
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // Any of these four sections may be absent, so each is null-checked or passed on as
        // possibly null.
        JSONArrayPoxy jSONArrayOrNull = jsonObject.getJSONArrayOrNull("orderInfo");
        JSONArrayPoxy jSONArrayOrNull2 = jsonObject.getJSONArrayOrNull("orderMessageList");
        JSONObjectProxy jSONObjectOrNull = jsonObject.getJSONObjectOrNull("jingDouPromotion");
        JSONArrayPoxy jSONArrayOrNull3 = jsonObject.getJSONArrayOrNull("wareInfoList");
        // Image URLs and ware ids are appended in step, so both lists keep equal length. Null
        // entries are skipped for both. Nothing is cleared here, so a repeated response appends
        // again.
        if (jSONArrayOrNull3 != null) {
            int i2 = 0;
            while (i2 < jSONArrayOrNull3.length()) {
                JSONObjectProxy jSONObjectOrNull2 = jSONArrayOrNull3.getJSONObjectOrNull(i2);
                if (jSONObjectOrNull2 != null) {
                    this.orderDetail.productIds.add(jSONObjectOrNull2.optString("imageurl"));
                    this.orderDetail.recommendSkuIds.add(jSONObjectOrNull2.optString("wareId"));
                }
                i2++;
            }
        }
        // Neither order info nor trace messages: show the empty view
        if ((jSONArrayOrNull == null || jSONArrayOrNull.length() == 0) && (jSONArrayOrNull2 == null || jSONArrayOrNull2.length() == 0)) {
            this.orderDetail.post(new ShowNoDataViewRunnable(this));
            return;
        }
        // A null orderInfo skips all header handling; otherwise only its first element is used.
        if (jSONArrayOrNull == null) {
            orderInfoMissing = true;
        } else {
            orderInfoMissing = false;
        }
        if (orderInfoMissing) {
            jSONObjectProxy = null;
        } else {
            jSONObjectProxy = jSONArrayOrNull.getJSONObjectOrNull(0);
        }
        if (jSONObjectProxy != null) {
            // urgeOrderBtn lands in pageIndex, which UrgeButtonRunnable reads as 0, 1 or 2.
            // orderType is -1 when absent.
            this.orderDetail.pageIndex = jSONObjectProxy.optInt("urgeOrderBtn");
            this.orderDetail.orderType = jSONObjectProxy.optInt("orderType", -1);
            this.orderDetail.venderId = jSONObjectProxy.optString("venderId");
            this.orderDetail.vehicleNo = jSONObjectProxy.optString("dataSubmit");
            this.orderDetail.sendTime = jSONObjectProxy.optString("shouldPay");
            this.orderDetail.userKey = jSONObjectProxy.optString("ukey");
            this.orderDetail.postContentRefresh();
            if (jSONObjectProxy.optBoolean("showRecommendation", false)) {
                this.orderDetail.post(new ShowRecommendationRunnable(this));
            }
            if (this.orderDetail.userKey != null) {
                this.orderDetail.loadShowGis(this.orderDetail.userKey, this.orderDetail.orderId);
            }
            this.orderDetail.postOrderInfo(jSONObjectProxy);
        }
        // Messages and promotion are bound even when orderInfo is missing, possibly with null.
        this.orderDetail.postTrackPoints(jSONArrayOrNull2);
        this.orderDetail.postTrackInfo(jSONObjectOrNull);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // A failed request shows the same empty view as a response with no data.
        this.orderDetail.post(new ShowLoadErrorRunnable(this));
    }
}
