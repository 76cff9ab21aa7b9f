/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served by any registry.
 * Written from this app's calls only: a plain map with no tiles that keeps its centre and zoom
 * and pans with a drag; geocoding hands on to android.location.Geocoder.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
