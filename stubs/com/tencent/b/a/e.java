/*
 * Stand-in for the Tencent location SDK under the short names that the app's location code uses
 * (com.tencent.b.a), which no registry serves. Written from this app's calls only; it hands on
 * to the stand-in com.tencent.map.geolocation, which uses android.location.
 */
package com.tencent.b.a;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.List;
import java.util.Locale;

/**
 * The location client: starts and stops position updates for one listener.
 */
public final class e {

    private static e sInstance;

    private final Context mContext;
    private final TencentLocationManager mManager;
    private TencentLocationListener mListener;

    private e(Context context) {
        mContext = context.getApplicationContext();
        mManager = TencentLocationManager.getInstance(mContext);
    }

    /** The client of this application. */
    public static synchronized e bD(Context context) {
        if (sInstance == null) {
            sInstance = new e(context);
        }
        return sInstance;
    }

    /**
     * Starts updates for the request; returns 0 when started, else the reason it could not start
     * (1 no provider on, 2 no permission), which the listener also hears.
     */
    public int a(g request, final d listener) {
        Vd();
        mListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(final TencentLocation location, int error, String reason) {
                listener.a(location == null ? null : new c_2() {
                    @Override
                    public double getLatitude() {
                        return location.getLatitude();
                    }

                    @Override
                    public double getLongitude() {
                        return location.getLongitude();
                    }

                    @Override
                    public String getAddress() {
                        return addressOf(location.getLatitude(), location.getLongitude());
                    }
                }, error, reason);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                // Provider changes are not passed on; the next fix or failure is.
            }
        };
        int result = mManager.requestLocationUpdates(request.mRequest, mListener);
        if (result != 0) {
            mListener = null;
            listener.a(null, result, result == 1 ? "no location provider" : "no location permission");
        }
        return result;
    }

    /** Stops the updates. */
    public void Vd() {
        if (mListener != null) {
            mManager.removeUpdates(mListener);
            mListener = null;
        }
    }

    private String addressOf(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
            return text.toString();
        } catch (java.io.IOException ex) {
            return null;
        }
    }
}
