/*
 * HTTP callback for the courier-location request. onReady sends the user key, order id and courier
 * id as JSON parameters. onEnd reads the result's laty and lngx values into
 * orderDetail.packetPoint, makes that point the focus point with target zoom 14, and posts
 * Runnables that call showPsyBar. Errors are ignored, so after a failure the previous point and
 * flags stay as they were.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 查询配送员定位信息请求
 *
 */
final class CourierLocationListener implements HttpGroup.OnCommonListener
{
    final LogisticsOrderDetail orderDetail;
    CourierLocationListener(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams)
    {
        settingParams.putJsonParam("ukey", orderDetail.userKey);
        settingParams.putJsonParam("id", orderDetail.orderId);
        settingParams.putJsonParam("code", orderDetail.courierId);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response)
    {
        JSONObjectProxy jsonObject = response.getJSONObject();
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "getCourierLocation, jsonObject = " + jsonObject);
        }
        JSONObjectProxy result = jsonObject.getJSONObjectOrNull("result");
        if (result != null) {
            Double latity = result.optDouble("laty");
            Double lontitude = result.optDouble("lngx");
            orderDetail.packetPoint = new LatLng(latity, lontitude);
            orderDetail.focusPoint = orderDetail.packetPoint;
            orderDetail.targetZoom = 14f;
            // The refresh is posted only while packetNear is set, and it runs through
            // orderDetail's post queue.
            if (orderDetail.packetNear)
            {
                orderDetail.post(new CourierMarkerRefreshTask(this));
            }
            // vehicleTrackLoaded limits this post to one per order detail, even if several
            // responses arrive. A response that comes before tencentMap exists does not set the
            // flag, so a later response can still post.
            if (orderDetail.tencentMap != null && !orderDetail.vehicleTrackLoaded)
            {
                orderDetail.post(new CourierMarkerRefreshAltTask(this));
                orderDetail.vehicleTrackLoaded = true;
            }
        }
        return;
    }

    @Override
    public void onError(HttpGroup.HttpError error)
    {
        return;
    }
}
