/*
 * Runnable that, when run, adds an icon marker for the stored index at orderDetail.customerPoint
 * with the fixed arguments 112 and 54, then anchors it at its horizontal center, 90 percent down
 * its height.
 */
package com.weltetia.app.mall.personel.logistics;

import com.tencent.mapsdk.raster.model.Marker;

final class CarrierMarkerTask implements Runnable
{
    final LogisticsOrderDetail orderDetail;
    final int index;
    CarrierMarkerTask(LogisticsOrderDetail orderDetail, int index)
    {
        this.orderDetail = orderDetail;
        this.index = index;
    }

    @Override
    public void run()
    {
        Marker cltMarker = orderDetail.addIconMarker(orderDetail.customerPoint, index, 112, 54);
        cltMarker.setAnchor(0.5f, 0.9f);
    }
}
