/*
 * Request callback for an order detail. It sends ukey and orderId in the JSON body, then reads the
 * boolean showGis from the response. When showGis is true, it posts an OrderSubmitTask through the
 * detail screen. Transport errors are ignored.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;

final class OrderDetailRequestListener implements HttpGroup.OnCommonListener {
    final CheckMyOrderDetail detail;
    final String ukey;
    final String orderId;
    final ExceptionReporter reporter;

    OrderDetailRequestListener(CheckMyOrderDetail detail, String ukey, String orderId, ExceptionReporter reporter) {
        this.detail = detail;
        this.ukey = ukey;
        this.orderId = orderId;
        this.reporter = reporter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        httpSettingParams.putJsonParam("ukey", ukey);
        httpSettingParams.putJsonParam("orderId", orderId);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Boolean showGIS = httpResponse.getJSONObject().getBooleanOrNull("showGis");
        // A missing showGis is reported as a business exception and treated as false, so no task
        // is posted.
        if (showGIS == null) {
            reporter.reportHttpBusinessException(httpResponse);
            showGIS = false;
        }
        // The null case was replaced above, so unboxing here cannot fail.
        if (showGIS) {
            detail.post(new OrderSubmitTask(this));
        }
    }
}
