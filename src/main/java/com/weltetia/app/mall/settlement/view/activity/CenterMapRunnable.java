/*
 * Moves the center of the activity's Tencent map to a coordinate fixed at construction, packed as
 * a Runnable so it can run later.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.mapsdk.raster.model.LatLng;

final class CenterMapRunnable implements Runnable {

    final LatLng center;
    final SelfMapActivity activity;

    CenterMapRunnable(SelfMapActivity selfMapActivity, LatLng latLng) {
        activity = selfMapActivity;
        center = latLng;
    }

    @Override
    public final void run() {
        activity.tencentMap.setCenter(center);
    }
}
