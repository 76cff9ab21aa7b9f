/*
 * Handles the vehicle location response. onReady adds no parameters, and onEnd turns the
 * vehicleLocation block into vehiclePoint and makes it the focus point at zoom 14. onError only
 * logs. Follow-up UI work is posted to the activity as runnables.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mapsdk.raster.model.LatLng;

final class VehicleLocationListener implements HttpGroup.OnCommonListener {
    final LogisticsOrderDetail activity;

    VehicleLocationListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void onReady(HttpGroup.HttpSettingParams params) {
    }

    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy jsonObject = response.getJSONObject();
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "getVehicleLocation jsonObject --> " + jsonObject);
        }
        JSONObjectProxy vehicleObject = jsonObject.getJSONObjectOrNull("vehicleLocation");
        if (vehicleObject != null) {
            // Unlike the order points, these coordinates are used without a range check.
            this.activity.vehiclePoint = new LatLng(vehicleObject.optDouble("laty"), vehicleObject.optDouble("lngx"));
            this.activity.focusPoint = this.activity.vehiclePoint;
            this.activity.targetZoom = 14.0f;
            // While packetNear is set, every response posts a route refresh, separately from the
            // one-time marker refresh below.
            if (this.activity.packetNear) {
                this.activity.post(new RefreshRouteRunnable(this));
            }
            // psyTrackLoaded makes the marker refresh a one-time step: it is posted for the first
            // response that finds the map created, and later responses skip it.
            if (this.activity.tencentMap != null && !this.activity.psyTrackLoaded) {
                this.activity.post(new RefreshMarkerRunnable(this));
                this.activity.psyTrackLoaded = true;
            }
        }
    }

    public final void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "getVehicleLocation onError -->");
        }
    }
}
