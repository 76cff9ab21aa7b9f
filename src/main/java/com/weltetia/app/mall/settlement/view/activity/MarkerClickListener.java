/*
 * Handles taps on the self-pick map's markers. A tap on a pick-site marker makes its position the
 * new center and looks the site up by marker id. When the site id is positive, that site's full
 * details are loaded. A tap on the info marker toggles its visibility.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.PickSitesCoordinate;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

final class MarkerClickListener implements TencentMap.OnMarkerClickListener {

    final SelfMapActivity activity;

    MarkerClickListener(SelfMapActivity selfMapActivity) {
        activity = selfMapActivity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Null markers and the center address marker are ignored before any click event is logged.
        if (marker == null || (activity.centerMarker != null && marker.equals(activity.centerMarker))) {
            return false;
        }
        activity.onClickEventWithPageId("ShipPaytype_MapChoose", "NeworderSelfPickAddressList");
        if (activity.pickMarker == null || !activity.pickMarker.equals(marker)) {
            activity.centerLatLng = marker.getPosition();
            if (!TextUtils.isEmpty(marker.getId())) {
                // pickSitesCoordinates is keyed by marker id and filled by AddPickSiteRunnable.
                PickSitesCoordinate coordinate = activity.pickSitesCoordinates.get(marker.getId());
                if (coordinate != null) {
                    long id = coordinate.getId();
                    // Ids of zero or below start no reload; the center is still updated.
                    if (id > 0) {
                        activity.shipmentInfo.pickSiteId = id;
                        activity.shipmentSelector.loadCoordinatesFull(activity.shipmentCallback);
                    }

                }
            }
        } else {
            if (activity.pickMarker.isVisible()) {
                activity.pickMarker.setVisible(false);
            } else {
                activity.pickMarker.setVisible(true);
            }
            return false;
        }
        // Every path returns false, so the tap is reported as not consumed.
        return false;
    }
}
