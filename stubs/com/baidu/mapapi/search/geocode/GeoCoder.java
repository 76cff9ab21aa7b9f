/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served by any registry.
 * Written from this app's calls only: a plain map with no tiles that keeps its centre and zoom
 * and pans with a drag; geocoding hands on to android.location.Geocoder.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.MapView;

import java.util.List;
import java.util.Locale;

/**
 * Turns addresses into places and back, off the main thread, with the system geocoder; the
 * answer comes on the main thread. Without a system geocoder, or before any map view was made,
 * nothing is found.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Answers still on their way after this are dropped. */
    public void destroy() {
        mListener = null;
    }

    public boolean geocode(final GeoCodeOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String query = (option.mCity == null ? "" : option.mCity) + (option.mAddress == null ? "" : option.mAddress);
                List<Address> found = lookUp(query, null);
                final GeoCodeResult result = new GeoCodeResult(option.mAddress, found == null || found.isEmpty()
                        ? null : new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude()));
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = lookUp(null, option.mLocation);
                String address = null;
                if (found != null && !found.isEmpty()) {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                        text.append(found.get(0).getAddressLine(i));
                    }
                    address = text.toString();
                }
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, option.mLocation);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    private static List<Address> lookUp(String query, LatLng location) {
        if (!Geocoder.isPresent() || MapView.getAppContext() == null) {
            return null;
        }
        Geocoder geocoder = new Geocoder(MapView.getAppContext(), Locale.getDefault());
        try {
            return query != null ? geocoder.getFromLocationName(query, 1)
                    : geocoder.getFromLocation(location.latitude, location.longitude, 1);
        } catch (Exception e) {
            return null;
        }
    }
}
