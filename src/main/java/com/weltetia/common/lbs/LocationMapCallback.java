/*
 * Receives the coordinate map from a location provider and decides how LocManager answers it. If
 * the map is not empty and LocManager.updateLocation accepts it, the product-info query runs with
 * the stored latitude and longitude. If updateLocation rejects it, the region data already held in
 * LocManager's static fields is reported instead. An empty map falls back to a query with -1.0 for
 * both coordinates, which the log labels as a lookup by IP.
 */
package com.weltetia.common.lbs;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.util.Map;

final class LocationMapCallback implements LocationProvider.LocationMapListener {

    final LocManager locManager;

    LocationMapCallback(LocManager manager) {
        this.locManager = manager;
    }

    @Override // com.weltetia.common.lbs.LocationProvider.LocationMapListener
    public final void onLocationResult(Map<String, Double> map) {
        if (!map.isEmpty()) {
            if (Log.D) {
                Log.d("LocManager", " queryInfoByLocation -->> map:" + map);
            }
            // updateLocation decides from the map whether fresh coordinates are stored; on false
            // the older data is reused, as the log message states.
            if (LocManager.updateLocation(map)) {
                if (Log.D) {
                    Log.d("LocManager", " queryInfoByLocation -->> queryProductInfo");
                }
                Context context = this.locManager.mContext;
                this.locManager.productInfoUtil.queryProductInfo(context, LocManager.lati, LocManager.longi);
                return;
            }
            if (Log.D) {
                Log.d("LocManager", " queryInfoByLocation -->> 使用旧数据");
            }
            // The flag keeps the listener from being notified twice; it is set before the timeout
            // timer is cancelled, and GpsTimeoutTask checks the same flag before running its
            // fallback query.
            if (!this.locManager.isCallback) {
                this.locManager.isCallback = true;
                this.locManager.timeOutTimer.cancel();
                // The integer ids are turned into strings by appending them to a StringBuilder;
                // the message argument is null.
                LocManager.mLocationListener.onFinish(new LocationInfo(new StringBuilder().append(LocManager.provinceId).toString(), new StringBuilder().append(LocManager.cityId).toString(), new StringBuilder().append(LocManager.districtId).toString(), LocManager.provinceName, LocManager.cityName, LocManager.districtName), null);
                return;
            }
            return;
        }
        if (Log.D) {
            Log.d("LocManager", " timer.schedule -->> queryProductInfo by ip");
        }
        Context context = this.locManager.mContext;
        this.locManager.productInfoUtil.queryProductInfo(context, -1.0d, -1.0d);
    }
}
