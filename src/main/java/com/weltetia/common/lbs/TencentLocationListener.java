/*
 * Turns one fix from LocationManager2 into the latitude/longitude map that TencentLocationManager
 * hands to its listener. A usable fix fills the map under the keys lati and longi and records the
 * address in AddressHolder. An empty map first triggers a retry while the manager still allows
 * one. When no retry is left, updates are stopped and the empty map is delivered.
 */
package com.weltetia.common.lbs;

import com.weltetia.common.location.AddressHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.location.LocationManager2;

import java.util.HashMap;
import java.util.Map;

final class TencentLocationListener implements LocationManager2.LocationCallback {

    final TencentLocationManager manager;

    TencentLocationListener(TencentLocationManager tencentLocationManager) {
        this.manager = tencentLocationManager;
    }

    @Override // com.weltetia.jdsdk.location.LocationManager2.LocationCallback
    public final void onLocation(com.tencent.b.a.c_2 location) {
        if (Log.D) {
            Log.d("TencentLocationManager", " onLocationChanged -->> onReceive :" + (location != null ? location.getAddress() : null));
        }
        // stopLocation clears mStarted, so any fix that arrives after a delivery or a stop is
        // dropped.
        if (this.manager.mStarted) {
            Map hashMap = new HashMap();
            if (location != null) {
                // Any exception thrown while reading the fix is logged, and whatever entries were
                // already put stay in the map.
                try {
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    if (Log.D) {
                        Log.d("TencentLocationManager", " onLocationChanged -->> onReceive 成功返回位置信息！ onReceive x=" + longitude + ",y=" + latitude);
                    }
                    hashMap.put("lati", Double.valueOf(latitude));
                    hashMap.put("longi", Double.valueOf(longitude));
                    AddressHolder.setTempLocation(location.getAddress(), location.getLongitude(), location.getLatitude(), 2);
                } catch (Exception e) {
                    if (Log.D) {
                        Log.d("TencentLocationManager", " onLocationChanged failed -->> " + e.getMessage());
                    }
                    e.printStackTrace();
                }
            }
            // reTryRequestLocation returns true, after restarting the request, for the first two
            // empty results since requestLocation reset the count to 0; the third empty result
            // falls through.
            if (hashMap.isEmpty() && this.manager.reTryRequestLocation()) {
                return;
            }
            // Stopping first clears mStarted; deliverLocation then passes the map to the listener
            // once and clears it.
            this.manager.stopLocation();
            this.manager.deliverLocation(hashMap);
        }
    }
}
