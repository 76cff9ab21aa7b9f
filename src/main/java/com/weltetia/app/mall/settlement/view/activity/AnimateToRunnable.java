/*
 * When run, animates the activity's map to a target point over 1000 ms and passes a callback that
 * does nothing on finish or cancel.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.mapsdk.raster.model.LatLng;

class AnimateToRunnable implements Runnable {

    final SelfMapActivity activity;
    final LatLng target;

    AnimateToRunnable(SelfMapActivity activity, LatLng lng) {
        this.activity = activity;
        target = lng;
    }

    @Override
    public void run() {
        activity.tencentMap.animateTo(target, 1000L, new AnimateCallback(this));
    }
}
