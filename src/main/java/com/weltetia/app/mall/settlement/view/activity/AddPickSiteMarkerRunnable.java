/*
 * Replaces the pick-site marker and its info panel on the activity's map. It clears the previous
 * panel and marker, installs a fresh panel as the map's info-window adapter, adds a marker at the
 * given point and opens its info window. The panel and marker are stored on the activity so the
 * next run can remove them.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.graphics.BitmapFactory;

import com.weltetia.app.mall.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

class AddPickSiteMarkerRunnable implements Runnable {
    final SelfMapActivity activity;
    final LatLng location;

    AddPickSiteMarkerRunnable(SelfMapActivity activity, LatLng lng) {
        this.activity = activity;
        location = lng;
    }

    @Override
    public void run() {
        //清除地图覆盖物
        if (activity.infoPanel != null) {
            // infoPanel serves as the sign that an earlier marker exists: pickSiteMarker is
            // removed only when a panel exists, and the two are assigned together below.
            activity.infoPanel.removeAll();
            activity.pickSiteMarker.remove();
        }
        activity.infoPanel = activity.new SelfMapInfoPanel();
        // The adapter is installed before the marker is added and shown, so the info window opened
        // at the end is built from this new panel.
        activity.tencentMap.setInfoWindowAdapter(activity.infoPanel);

        activity.pickSiteMarker = activity.tencentMap.addMarker(new MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                                activity.getResources(),
                                R.drawable.self_pick_map_icon)
                        )
                )
        );
        activity.infoPanel.setMarker(activity.pickSiteMarker, 1);
        activity.pickSiteMarker.showInfoWindow();
    }
}
