/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which is not served by
 * any registry. Written from this app's calls only; it hands on to android.location.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
