/*
 * Handles taps on map markers. A null marker or the current-location marker is ignored, and
 * tapping the pick-site marker toggles its visibility. Any other marker becomes the selected
 * position; if its id maps to a coordinate with a positive site id, that id is set on the shipment
 * info and the full coordinates are reloaded through coordinateCallback.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.PickSitesCoordinate;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

class SelfMapMarkerClickListener implements TencentMap.OnMarkerClickListener {

    final SelfMapActivity activity;

    SelfMapMarkerClickListener(SelfMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null
                || (activity.currentLocationMarker != null && marker.equals(activity.currentLocationMarker))) {
            return false;
        }

        activity.onClickEventWithPageId("ShipPaytype_MapChoose", "NeworderSelfPickAddressList");
        if (activity.pickSiteMarker != null && activity.pickSiteMarker.equals(marker)) {
            //自提信息是打开时
            if (activity.pickSiteMarker.isVisible()) {
                activity.pickSiteMarker.setVisible(false);
            } else {
                activity.pickSiteMarker.setVisible(true);
            }
        } else {
            activity.selectedPosition = marker.getPosition();
            if (!TextUtils.isEmpty(marker.getId())) {
                PickSitesCoordinate coordinate = activity.markerCoordinates.get(marker.getId());
                if (coordinate != null) {
                    long pickSiteId = coordinate.id;
                    // A site id of 0 or below counts as no site, so the reload is skipped.
                    if (pickSiteId > 0) {
                        activity.shipmentInfo.pickSiteId = pickSiteId;
                        activity.coordinateLoader.loadCoordinatesFull(activity.coordinateCallback);
                    }
                }
            }
        }
        // Every path returns false, so no click is reported to the map as consumed.
        return false;
    }
}
