/*
 * Listener for the request that decides whether the map is shown. It sends ukey and orderId as
 * JSON parameters. When the response has showGis true, it posts GisRefreshRunnable to build the
 * map views and reload orders. Errors, and a missing or false flag, leave the page as it is.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.common.utils.HttpGroup;

final class GisRequestListener implements HttpGroup.OnCommonListener {
    final LogisticsOrderDetail orderDetail;
    final String ukey;
    final String orderId;

    GisRequestListener(LogisticsOrderDetail logisticsOrderDetail, String userKey, String orderId) {
        this.orderDetail = logisticsOrderDetail;
        this.ukey = userKey;
        this.orderId = orderId;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // Both values are set when the listener is built, so the request carries the key and order
        // id that were current when loadShowGis was called.
        httpSettingParams.putJsonParam("ukey", ukey);
        httpSettingParams.putJsonParam("orderId", orderId);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // optBoolean defaults to false, so a response without "showGis" never triggers the
        // refresh.
        if (Boolean.valueOf(httpResponse.getJSONObject().optBoolean("showGis", false)).booleanValue()) {
            this.orderDetail.post(new GisRefreshRunnable(this));
        }
    }
}
