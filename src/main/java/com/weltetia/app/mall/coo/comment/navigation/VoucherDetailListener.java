/*
 * Builds an OrderVoucherDetail from an orderVoucherDetail reply for
 * EvaluateApi.fetchOrderVoucherDetail. The flag that TransformToJson extracts with
 * getIsServiceComment becomes isPublish. Only when that flag is 0 are idPaymentType and orderType
 * also read and set. Every reply reaches onSuccess, and only transport errors reach onError.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.OrderVoucherDetail;
import com.weltetia.app.mall.coo.comment.mode.TransformToJson;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class VoucherDetailListener implements HttpGroup.OnAllListener {
    final DataCallback callback;

    VoucherDetailListener(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        TransformToJson transformToJson = new TransformToJson();
        // Each TransformToJson call gets the whole reply as text, so it is re-serialised once here
        // and twice more when the flag is 0.
        int isServiceComment = transformToJson.getIsServiceComment(jSONObject.toString());
        OrderVoucherDetail orderVoucherDetail = new OrderVoucherDetail();
        orderVoucherDetail.isPublish = isServiceComment;
        if (isServiceComment == 0) {
            String intInfo = transformToJson.getIntInfo(jSONObject.toString(), "idPaymentType");
            String intInfo2 = transformToJson.getIntInfo(jSONObject.toString(), "orderType");
            orderVoucherDetail.idPaymentType = intInfo;
            orderVoucherDetail.orderType = intInfo2;
        }
        callback.onSuccess(orderVoucherDetail);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        callback.onError();
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}
