/*
 * Adds a marker at a given point to the activity's map with a fixed drawable icon and stores it in
 * the activity's centerMarker field. It is a Runnable so the caller can post it to run later.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

class AddCurrentLocationMarkerRunnable implements Runnable {

    final SelfMapActivity activity;
    final LatLng location;

    AddCurrentLocationMarkerRunnable(SelfMapActivity activity, LatLng lng) {
        this.activity = activity;
        location = lng;
    }

    @Override
    public void run() {
        // Replaces whatever centerMarker held without removing that marker, so each run adds one
        // more marker to the map.
        activity.centerMarker = activity.tencentMap.addMarker(new MarkerOptions().position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.self_pick_addr))
        );
    }
}
