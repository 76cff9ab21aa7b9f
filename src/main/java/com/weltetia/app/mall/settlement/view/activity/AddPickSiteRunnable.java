/*
 * Adds one pick-site marker to the activity's map and records, under the marker's id in
 * pickSitesCoordinates, which coordinate entry it belongs to, so later lookups by marker id can
 * find the site.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.PickSitesCoordinate;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

class AddPickSiteRunnable implements Runnable {

    final SelfMapActivity activity;
    final MarkerOptions options;
    final PickSitesCoordinate coordinate;

    AddPickSiteRunnable(SelfMapActivity activity, MarkerOptions options, PickSitesCoordinate coordinate) {
        this.activity = activity;
        this.options = options;
        this.coordinate = coordinate;
    }

    @Override
    public void run() {
        Marker marker = activity.tencentMap.addMarker(options);
        // A marker that failed to add or has an empty id is not recorded, because all empty ids
        // would share one map key.
        if (marker != null && !TextUtils.isEmpty(marker.getId())) {
            activity.pickSitesCoordinates.put(marker.getId(), coordinate);
        }
    }
}
