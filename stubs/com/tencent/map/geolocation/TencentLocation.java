/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which is not served by
 * any registry. Written from this app's calls only; it hands on to android.location.
 */
package com.tencent.map.geolocation;

/**
 * One position fix.
 */
public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
