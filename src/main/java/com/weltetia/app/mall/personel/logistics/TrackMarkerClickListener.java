/*
 * Opens the courier detail page when the package marker is tapped outside large mode.
 */
package com.weltetia.app.mall.personel.logistics;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

final class TrackMarkerClickListener implements TencentMap.OnMarkerClickListener {
    final LogisticsOrderDetail activity;

    TrackMarkerClickListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final boolean onMarkerClick(Marker marker) {
        // A tap on any other marker, or any tap in large mode, passes through with no action.
        if (marker.equals(this.activity.packetMarker) && !this.activity.isLargeMode()) {
            this.activity.openDeliveryStaff(this.activity.courierId, "OrderFollow_CourierTrack", "OrderCenter_Follow");
        }
        return false;
    }
}
