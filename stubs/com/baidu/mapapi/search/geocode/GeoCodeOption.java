/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served by any registry.
 * Written from this app's calls only: a plain map with no tiles that keeps its centre and zoom
 * and pans with a drag; geocoding hands on to android.location.Geocoder.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String mCity;
    String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }
}
