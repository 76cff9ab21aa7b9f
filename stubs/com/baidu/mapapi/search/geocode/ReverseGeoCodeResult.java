/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served by any registry.
 * Written from this app's calls only: a plain map with no tiles that keeps its centre and zoom
 * and pans with a drag; geocoding hands on to android.location.Geocoder.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * The address at a place; null when none was found.
 */
public class ReverseGeoCodeResult {

    private final String mAddress;
    private final LatLng mLocation;

    ReverseGeoCodeResult(String address, LatLng location) {
        mAddress = address;
        mLocation = location;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
