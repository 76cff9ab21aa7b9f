/*
 * Zooms the activity's map so the span between two given points fits on screen, letting a caller
 * fit both locations with a single posted step.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.mapsdk.raster.model.LatLng;

class ZoomToSpanRunnable implements Runnable{

    final SelfMapActivity activity;
    final LatLng firstPoint;
    final LatLng secondPoint;

    ZoomToSpanRunnable(SelfMapActivity activity, LatLng lng1, LatLng lng2) {
        this.activity = activity;
        firstPoint = lng1;
        secondPoint = lng2;
    }

    @Override
    public void run() {
        activity.tencentMap.zoomToSpan(firstPoint, secondPoint);
    }
}
