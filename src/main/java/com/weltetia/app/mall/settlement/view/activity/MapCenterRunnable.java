/*
 * Sets the activity's map center to a fixed point when run, with no animation, unlike
 * AnimateToRunnable and MoveToRunnable.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.mapsdk.raster.model.LatLng;

class MapCenterRunnable implements Runnable {
    final SelfMapActivity activity;
    final LatLng center;

    MapCenterRunnable(SelfMapActivity activity, LatLng lng) {
        this.activity = activity;
        center = lng;
    }

    @Override
    public void run() {
        activity.tencentMap.setCenter(center);
    }
}
