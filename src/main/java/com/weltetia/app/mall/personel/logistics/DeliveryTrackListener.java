/*
 * Callback for the delivery-track request. onEnd reads the gps array under getcktopsztracks, turns
 * each lat/lng object into a LatLng appended to orderDetail.deliveryTrackPoints, and then posts a
 * DeliveryTrackUpdateTask so drawDeliveryTrack runs. The deliveryTrackDrawn flag limits that post
 * to one per order detail. The start, progress and error callbacks do nothing.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;

/**
 * 查询配送轨迹请求回调
 *
 */
final class DeliveryTrackListener implements HttpGroup.OnAllListener
{
    final LogisticsOrderDetail orderDetail;

    DeliveryTrackListener(LogisticsOrderDetail orderDetail)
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
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", " OrderWancheng  jsonObject = " + jsonObject);
        }
        JSONObjectProxy trackJson =  jsonObject.getJSONObjectOrNull("getcktopsztracks");
        if (trackJson != null)
        {
            JSONArrayPoxy gpsArray = trackJson.getJSONArrayOrNull("gps");
            if (gpsArray != null)
            {
                // The list is created on first use and never cleared here, so points from a
                // repeated response are appended after earlier ones instead of replacing them.
                if( orderDetail.deliveryTrackPoints == null )
                {
                    orderDetail.deliveryTrackPoints = new ArrayList<LatLng>();
                }

                final int arrayLength = gpsArray.length();
                for (int index = 0; index < arrayLength; ++index)
                {
                    JSONObjectProxy gpsJson = gpsArray.getJSONObjectOrNull(index);
                    // Null array entries are skipped, so the list can be shorter than the array;
                    // for example, 5 entries with one null give 4 points, kept in array order.
                    if ( gpsJson != null )
                    {
                        Double lat = gpsJson.optDouble("lat");
                        Double lng = gpsJson.optDouble("lng");
                        LatLng trackPoint = new LatLng(lat, lng);
                        if( orderDetail.deliveryTrackPoints != null )
                        {
                            orderDetail.deliveryTrackPoints.add(trackPoint);
                        }
                    }
                }

                // While the map is still null, no draw is posted and the flag stays false, so a
                // later response can still start drawing with all the points collected so far.
                if (orderDetail.tencentMap != null && !orderDetail.deliveryTrackDrawn)
                {
                    orderDetail.post(new DeliveryTrackUpdateTask(this));
                    orderDetail.deliveryTrackDrawn = true;
                }
            }
        }
    }

    @Override
    public void onProgress(int progress, int max)
    {
        return;
    }
}
