/*
 * Turns the order detail response into a TravelOrderDetail on FlightOrderDetailActivity and posts
 * a runnable for the outcome. OrderDetailUiRunnable runs on success, and OrderDetailNullRunnable
 * runs when the code or data check fails. OrderDetailExceptionRunnable runs when parsing throws,
 * and OrderDetailLoadingRunnable runs on a network error. Each runnable reaches the activity
 * through orderActivity.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.bean.TravelOrderDetail;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class OrderDetailResponseListener implements HttpGroup.OnCommonListener {
    final FlightOrderDetailActivity orderActivity;

    OrderDetailResponseListener(FlightOrderDetailActivity activity) {
        orderActivity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
        // No action needed on request ready
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        try {
            // orderDetail is assigned only when the constructor returns, so after an exception the
            // check below sees the value held before, which may be null.
            orderActivity.orderDetail = new TravelOrderDetail(response.getJSONObject());
        } catch (Exception e) {
            Log.d("====>>>>getJpOrderDetail", "Exception");
            e.printStackTrace();
            orderActivity.post(new OrderDetailExceptionRunnable(this));
        }
        // Success requires code "0" and a non-null data.
        if (orderActivity.orderDetail != null && "0".equals(orderActivity.orderDetail.code) && orderActivity.orderDetail.data != null) {
            orderActivity.post(new OrderDetailUiRunnable(this));
        } else {
            Log.d("====>>>>getJpOrderDetail", "null");
            orderActivity.post(new OrderDetailNullRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        orderActivity.post(new OrderDetailLoadingRunnable(this));
    }
}
