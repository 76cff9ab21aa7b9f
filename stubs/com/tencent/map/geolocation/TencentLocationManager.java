/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which is not served by
 * any registry. Written from this app's calls only; it hands on to android.location.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Position updates from the system location service, network provider first, else GPS.
 */
public final class TencentLocationManager {

    private static TencentLocationManager sInstance;

    private final LocationManager mSystemManager;
    private final Map<TencentLocationListener, LocationListener> mListeners = new HashMap<TencentLocationListener, LocationListener>();

    private TencentLocationManager(Context context) {
        mSystemManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    /**
     * Starts updates to the listener. Returns 0 when started, 1 when no location provider is on,
     * 2 when the app may not read the location.
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        String provider = null;
        if (mSystemManager != null && mSystemManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (mSystemManager != null && mSystemManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return 1;
        }
        LocationListener systemListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return location.getLatitude();
                    }

                    @Override
                    public double getLongitude() {
                        return location.getLongitude();
                    }
                }, TencentLocation.ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
                // Android's provider name and status code go through unchanged, and the enabled
                // and disabled events below send 1 and 0. Tencent's SDK reports its own source
                // names and status codes, so these values need not match it.
                listener.onStatusUpdate(name, status, String.valueOf(extras));
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.onStatusUpdate(name, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.onStatusUpdate(name, 0, "disabled");
            }
        };
        try {
            mSystemManager.requestLocationUpdates(provider, request.getInterval(), 0f, systemListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            return 2;
        }
        mListeners.put(listener, systemListener);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener systemListener = mListeners.remove(listener);
        if (systemListener != null) {
            mSystemManager.removeUpdates(systemListener);
        }
    }
}
