/*
 * Singleton LocationProvider backed by LocationManager2. requestLocation resets the retry count
 * and, if location permission is already granted, sets mStarted and posts a start runnable to the
 * application handler; stopLocation posts a refresh runnable and clears mStarted. Fixes return
 * through TencentLocationListener, which may call reTryRequestLocation and finally
 * deliverLocation. deliverLocation passes the map to the listener stored by
 * setUpdateLocationListener and then drops it, so each setUpdateLocationListener call receives at
 * most one result.
 */
package com.weltetia.common.lbs;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.location.LocationManager2;

import java.util.Map;

public final class TencentLocationManager implements LocationProvider {
    private static TencentLocationManager instance;
    private Context context;
    LocationManager2 locationClient;
    LocationManager2.LocationCallback locationListener;
    /**
     * True from a posted start until the next stop. It keeps start or stop runnables from being
     * posted twice and tells the callback whether results are still wanted.
     */
    boolean mStarted;
    private LocationProvider.LocationMapListener listener;
    /**
     * Retries made for the current request; requestLocation resets it to zero and
     * reTryRequestLocation caps it at two.
     */
    private int retryTimes;

    private TencentLocationManager(Context context) {
        this.context = context;
        this.locationClient = LocationManager2.getInstance(context);
        this.locationListener = new TencentLocationListener(this);
    }

    /**
     * Creates the single instance on first use with the application context. The static
     * synchronized method and the inner block lock the same class monitor.
     */
    public static synchronized TencentLocationManager getInstance() {
        TencentLocationManager tencentLocationManager;
        synchronized (TencentLocationManager.class) {
            if (instance == null) {
                instance = new TencentLocationManager(BaseApplication.getInstance().getApplicationContext());
            }
            tencentLocationManager = instance;
        }
        return tencentLocationManager;
    }

    @Override // com.weltetia.common.lbs.LocationProvider
    public final void setUpdateLocationListener(LocationProvider.LocationMapListener callback) {
        if (Log.D) {
            Log.d("TencentLocationManager", " setUpdateLocationListener -->> listener:" + callback);
        }
        this.listener = callback;
    }

    @Override // com.weltetia.common.lbs.LocationProvider
    public final boolean isOpenGps() {
        if (Log.D) {
            Log.d("TencentLocationManager", " isOpenGps -->> ");
        }
        return true;
    }

    @Override // com.weltetia.common.lbs.LocationProvider
    public final void requestLocation() {
        // Resetting the count here gives each new request its own two retries.
        this.retryTimes = 0;
        try {
            if (Log.D) {
                Log.d("TencentLocationManager", " requestLocation -->> start location");
            }
            startTencentLocation();
        } catch (Throwable e) {
            if (Log.E) {
                Log.e("TencentLocationManager", " requestLocation fail, because:-->> " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override // com.weltetia.common.lbs.LocationProvider
    public final void stopLocation() {
        if (Log.D) {
            Log.d("TencentLocationManager", " stop location -->> ");
        }
        try {
            stopTencentLocation();
        } catch (Throwable e) {
            if (Log.E) {
                Log.e("TencentLocationManager", " stopLocation fail -->> " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private synchronized void startTencentLocation() {
        // Updates start here only when hasGrantedLocation returns true. Otherwise this method
        // starts nothing, and hasGrantedLocation receives a LocationPermissionCallback built
        // around this manager.
        if (PermissionHelper.hasGrantedLocation(BaseFrameUtil.getInstance().getCurrentMyActivity(), PermissionHelper.generateBundle("location", getClass().getSimpleName(), "queryInfoByLocation"), new LocationPermissionCallback(this))) {
            if (Log.D) {
                Log.d("location", "Already Granted.");
            }
            startUpdates();
        }
    }

    final synchronized void startUpdates() {
        // Because of the mStarted check, repeated calls post LocationStartRunnable only once until
        // the next stop.
        if (!this.mStarted) {
            this.mStarted = true;
            // The actual start runs on the application handler's thread, not on the caller's
            // thread.
            BaseApplication.getHandler().post(new LocationStartRunnable(this));
        }
    }

    private synchronized void stopTencentLocation() {
        if (this.mStarted) {
            BaseApplication.getHandler().post(new LocationRefreshRunnable(this));
            // mStarted is cleared right after posting, so a fix that arrives before the posted
            // runnable runs is already ignored by the callback.
            this.mStarted = false;
        }
    }

    /**
     * Called by the callback when a fix yields no coordinates. With a limit of two, one request
     * gets at most three attempts: the initial one and two restarts. Each restart stops and then
     * starts again, and a failure in either step is only logged, so the attempt still counts and
     * true is returned.
     */
    final boolean reTryRequestLocation() {
        if (Log.D) {
            Log.d("TencentLocationManager", " reTryRequestLocation -->> retryTimes:" + this.retryTimes);
        }
        if (this.retryTimes < 2) {
            this.retryTimes++;
            try {
                if (Log.D) {
                    Log.d("TencentLocationManager", " reTryRequestLocation stopTencentLocation -->> start retryTimes:" + this.retryTimes);
                }
                stopTencentLocation();
            } catch (Throwable e) {
                if (Log.E) {
                    Log.e("TencentLocationManager", " requestLocation stopTencentLocation -->> " + e.getMessage());
                }
            }
            try {
                if (Log.D) {
                    Log.d("TencentLocationManager", " reTryRequestLocation startTencentLocation -->> start retryTimes:" + this.retryTimes);
                }
                startTencentLocation();
            } catch (Throwable e) {
                if (Log.E) {
                    Log.e("TencentLocationManager", " requestLocation -->> startTencentLocation " + e.getMessage());
                }
            }
            return true;
        }
        if (Log.D) {
            Log.d("TencentLocationManager", " reTryRequestLocation failed with max retry times :" + this.retryTimes);
        }
        return false;
    }

    /**
     * Synchronized so that the listener is read and cleared in one step. After clearing, later
     * deliveries reach no listener until setUpdateLocationListener is called again.
     */
    final synchronized void deliverLocation(Map<String, Double> map) {
        if (this.listener != null) {
            this.listener.onLocationResult(map);
            this.listener = null;
        }
    }
}
