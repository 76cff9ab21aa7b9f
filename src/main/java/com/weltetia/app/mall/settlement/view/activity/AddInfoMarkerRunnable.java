/*
 * Replaces the pick-site marker on the activity's Tencent map. It clears the previous info window
 * adapter and marker, installs a new adapter, adds a marker at the given position and opens its
 * info window straight away.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.graphics.BitmapFactory;

import com.weltetia.app.mall.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

final class AddInfoMarkerRunnable implements Runnable {
    final SelfMapActivity activity;
    final LatLng position;

    AddInfoMarkerRunnable(SelfMapActivity selfMapActivity, LatLng latLng) {
        activity = selfMapActivity;
        position = latLng;
    }

    @Override
    public final void run() {
        // The adapter and pickMarker are assigned together below, so a non-null adapter means
        // there is a previous marker to remove.
        if (activity.infoWindowAdapter != null) {
            activity.infoWindowAdapter.removeAll();
            activity.pickMarker.remove();
        }
        activity.infoWindowAdapter = activity.new PickSiteInfoWindowAdapter();
        activity.tencentMap.setInfoWindowAdapter(activity.infoWindowAdapter);
        activity.pickMarker = activity.tencentMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.self_pick_map_icon))));
        // The adapter is set on the map and told the marker type before showInfoWindow, so the
        // window is opened with this adapter in place.
        activity.infoWindowAdapter.setMarkerType(activity.pickMarker, 1);
        activity.pickMarker.showInfoWindow();
    }
}
