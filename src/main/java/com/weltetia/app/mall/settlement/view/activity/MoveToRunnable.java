/*
 * Animates the activity's map to a target point with the map's default animateTo, passing no
 * duration and no completion callback.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.mapsdk.raster.model.LatLng;

class MoveToRunnable implements Runnable {
    final SelfMapActivity activity;
    final LatLng target;

    MoveToRunnable(SelfMapActivity activity, LatLng lng) {
        this.activity = activity;
        target = lng;
    }

    @Override
    public void run() {
        activity.tencentMap.animateTo(target);
    }
}
