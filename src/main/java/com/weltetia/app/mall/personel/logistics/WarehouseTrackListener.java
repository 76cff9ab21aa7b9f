/*
 * Callback for the warehouse-to-station track request. onEnd reads the gps array under
 * getcktopsztracks into orderDetail.warehouseTrackPoints, then posts a WarehouseTrackUpdateTask,
 * at most once because warehouseDrawn guards it, so drawWarehouseTrack runs. An exception during
 * this work is caught and dropped, and any points appended before it remain. The start, progress
 * and error callbacks do nothing.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;

/**
 * 查询仓库到配送轨迹请求回调
 *
 */
final class WarehouseTrackListener implements HttpGroup.OnAllListener
{
    final LogisticsOrderDetail orderDetail;

    WarehouseTrackListener(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onError(HttpGroup.HttpError error)
    {
        return;
    }

    @Override
    public void onStart()
    {
        return;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response)
    {
        JSONObjectProxy jsonObject = response.getJSONObject();
        try
        {
            JSONObjectProxy json = jsonObject.getJSONObjectOrNull("getcktopsztracks");
            if (Log.D) {
                Log.d("LogisticsOrderDetail_Degrade", "CangkuToZhandian, json = " + json);
            }
            if (null != json)
            {
                JSONArrayPoxy gpsArray = json.getJSONArrayOrNull("gps");
                if( gpsArray != null )
                {
                    // The list is created on first use and appended to on later responses, so
                    // repeated responses add up their points.
                    if( orderDetail.warehouseTrackPoints == null )
                    {
                        orderDetail.warehouseTrackPoints = new ArrayList<LatLng>();
                    }

                    final int arrayLength = gpsArray.length();
                    for (int index = 0; index < arrayLength; ++index)
                    {
                        JSONObjectProxy gpsJson = gpsArray.getJSONObjectOrNull(index);
                        // Null array entries are skipped, and the other entries become LatLng
                        // points in array order.
                        if ( gpsJson != null )
                        {
                            Double lat = gpsJson.optDouble("lat");
                            Double lng = gpsJson.optDouble("lng");
                            LatLng trackPoint = new LatLng(lat, lng);
                            if( orderDetail.warehouseTrackPoints != null )
                            {
                                orderDetail.warehouseTrackPoints.add(trackPoint);
                            }
                        }
                    }

                    // If the map is not ready, the flag stays false, so a later response with gps
                    // data can still post the draw.
                    if (orderDetail.tencentMap != null && !orderDetail.warehouseDrawn)
                    {
                        orderDetail.post(new WarehouseTrackUpdateTask(this));
                        orderDetail.warehouseDrawn = true;
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onProgress(int progress, int max)
    {
        return;
    }
}
