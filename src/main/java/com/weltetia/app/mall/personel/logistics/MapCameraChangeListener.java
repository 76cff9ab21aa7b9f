/*
 * Compares map camera movement with the activity's focusPoint and targetZoom to toggle the
 * location button: moving away from the focus shows it, and settling on it hides it. Both
 * callbacks do nothing while focusPoint is null. The show path also requires cameraIdle, which
 * onCameraChangeFinish sets once the camera arrives, so the two callbacks together form a cycle of
 * settle, drift and show.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.corelib.utils.Log;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

final class MapCameraChangeListener implements TencentMap.OnMapCameraChangeListener {
    final LogisticsOrderDetail activity;

    MapCameraChangeListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void onCameraChange(CameraPosition cameraPosition) {
        if (this.activity.focusPoint != null) {
            // Positions match within 1.0E-4 degrees on each axis, so a focus latitude of 30.00000
            // matches a camera latitude of 30.00008 but not 30.00020, while the zoom must be
            // exactly equal.
            double cameraLatitude = cameraPosition.getTarget().getLatitude();
            double cameraLongitude = cameraPosition.getTarget().getLongitude();
            float cameraZoom = cameraPosition.getZoom();
            // Camera moved away from the focus point: offer the location button again
            if ((Math.abs(this.activity.focusPoint.getLatitude() - cameraLatitude) > 1.0E-4d || Math.abs(this.activity.focusPoint.getLongitude() - cameraLongitude) > 1.0E-4d || this.activity.targetZoom != cameraZoom) && this.activity.cameraIdle) {
                this.activity.post(new ShowMapBarRunnable(this));
            }
        }
    }

    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (this.activity.focusPoint != null) {
            double cameraLatitude = cameraPosition.getTarget().getLatitude();
            double cameraLongitude = cameraPosition.getTarget().getLongitude();
            float cameraZoom = cameraPosition.getZoom();
            if (Log.D) {
                Log.d("LogisticsOrderDetail_Degrade", "TencentMap onCameraChangeFinish --> pLat: " + cameraLatitude + " pLng: " + cameraLongitude + " zoom: " + cameraZoom);
            }
            // Reaching focusPoint at targetZoom hides the button and sets cameraIdle.
            if (Math.abs(this.activity.focusPoint.getLatitude() - cameraLatitude) <= 1.0E-4d && Math.abs(this.activity.focusPoint.getLongitude() - cameraLongitude) <= 1.0E-4d && this.activity.targetZoom == cameraZoom) {
                // Setting cameraIdle here is what lets later camera moves in onCameraChange show
                // the button again.
                this.activity.cameraIdle = true;
                this.activity.post(new HideMapBarRunnable(this));
            }
        }
    }
}
