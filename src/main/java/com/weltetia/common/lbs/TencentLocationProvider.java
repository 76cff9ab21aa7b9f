/*
 * Lazily created singleton LocationProvider backed by TencentLocationHelper and built on the
 * application context. requestLocation resets the retry counter and starts location only when
 * location permission is granted. Start and stop are posted to the application handler, and
 * mStarted keeps repeated starts or stops from posting twice. retryRequestLocation stops and
 * restarts at most twice per request. notifyListener delivers a result to the registered listener
 * and then clears it, so each request needs setUpdateLocationListener again before its result is
 * delivered.
 */
package com.weltetia.common.lbs;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.location.TencentLocationHelper;

import java.util.Map;

public class TencentLocationProvider implements LocationProvider {
    private static TencentLocationProvider instance;

    /**
     * Retries used by the current request; requestLocation resets it to 0 and retryRequestLocation
     * caps it at 2.
     */
    private int retryCount;
    private LocationMapListener locationListener;

    TencentLocationHelper tencentLocation;
    TencentLocationHelper.OnLocationListener tencentLocationListener;
    /**
     * Set when a start task is posted and cleared when a stop task is posted, so a second start
     * without a stop in between posts nothing.
     */
    boolean mStarted;
    private Context context;


    // 只允许此类本身创建一个对象
    private TencentLocationProvider(Context context) {
        this.context = context;
        this.tencentLocation = TencentLocationHelper.getInstance(context);
        tencentLocationListener = new FloorAnimationItem(this);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance, using the JdSdk
     * application's context.
     */
    public static synchronized TencentLocationProvider getInstance() {
        if (instance == null) {
            instance = new TencentLocationProvider(JdSdk.getInstance().getApplication().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void setUpdateLocationListener(LocationMapListener mapLatLngListener) {
        if (Log.D) {
            Log.d("TencentLocationManager", " setUpdateLocationListener -->> listener:" + mapLatLngListener);
        }

        this.locationListener = mapLatLngListener;
    }

    @Override
    public boolean isOpenGps() {
        if (Log.D) {
            Log.d("TencentLocationManager", " isOpenGps -->> ");
        }

        // Always reports true, so callers never see GPS as off through this provider.
        return true;
    }

    @Override
    public void requestLocation() {
        // Each new request gets a fresh budget of two retries. Exceptions from the permission
        // check or the start are logged and swallowed.
        retryCount = 0;
        try {
            if (Log.D) {
                Log.d("TencentLocationManager", " requestLocation -->> start location");
            }
            checkPermissionAndStart();
        } catch (Throwable e) {
            if (Log.E) {
                Log.e("TencentLocationManager", " requestLocation fail, because:-->> " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopLocation() {
        if (Log.D) {
            Log.d("TencentLocationManager", " stop location -->> ");
        }
        try {
            stopLocationInternal();
        } catch (Throwable e) {
            if (Log.E) {
                Log.e("TencentLocationManager", " stopLocation fail -->> " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    private synchronized void checkPermissionAndStart() {

        // With a current activity, the check runs against it with a FloorAnimation callback.
        // Location starts here only if permission is already granted.
        if (BaseFrameUtil.getInstance().getCurrentMyActivity() != null) {
            if (PermissionHelper.hasGrantedLocation((BaseActivity) BaseFrameUtil.getInstance().getCurrentMyActivity(),
                    PermissionHelper.generateBundle("location", TencentLocationProvider.this.getClass().getSimpleName(), "queryInfoByLocation"),
                    new FloorAnimation(this))) {
                if (Log.D) {
                    Log.d("location", "Already Granted.");
                }
                startLocationInternal();
            }
        } else {
            // Without an activity only the bundle check is made, and nothing starts when
            // permission is missing.
            if (PermissionHelper.hasGrantedLocation(PermissionHelper.generateBundle("location", TencentLocationProvider.this.getClass().getSimpleName(), "queryInfoByLocation"))) {
                startLocationInternal();
            }
        }
    }

    final synchronized void startLocationInternal() {
        if (!mStarted) {
            mStarted = true;
            // The start itself runs on the application handler's thread, not on the caller's.
            BaseApplication.getHandler().post(new StartLocationTask(this));
        }
    }

    private synchronized void stopLocationInternal() {
        if (mStarted) {
            BaseApplication.getHandler().post(
                    new EditorActionListener(this));
            // Cleared right after posting, so a following start posts again even if the stop task
            // has not run yet. The handler runs the two tasks in posting order.
            mStarted = false;
        }
    }

    /**
     * Returns true when a retry was made (stop, then permission check and start), and false once
     * two retries are used. Example: after requestLocation, three calls return true, true, false.
     */
    final boolean retryRequestLocation() {
        if (Log.D) {
            Log.d("TencentLocationManager", " reTryRequestLocation -->> retryTimes:" + retryCount);
        }
        if (retryCount < 2) {
            retryCount++;
            try {
                if (Log.D) {
                    Log.d("TencentLocationManager", " reTryRequestLocation stopTencentLocation -->> start retryTimes:" + retryCount);
                }
                stopLocationInternal();
            } catch (Throwable e) {
                if (Log.E) {
                    Log.e("TencentLocationManager", " requestLocation stopTencentLocation -->> " + e.getMessage());
                }
            }

            try {
                if (Log.D) {
                    Log.d("TencentLocationManager", " reTryRequestLocation startTencentLocation -->> start retryTimes:" + retryCount);
                }
                checkPermissionAndStart();
            } catch (Throwable e) {
                if (Log.E) {
                    Log.e("TencentLocationManager", " requestLocation -->> startTencentLocation " + e.getMessage());
                }
            }
            return true;
        } else {
            if (Log.D) {
                Log.d("TencentLocationManager", " reTryRequestLocation failed with max retry times :" + retryCount);
            }
            return false;
        }
    }

    /**
     * Delivers at most one result per registered listener. Clearing it after the call drops later
     * results until setUpdateLocationListener is called again.
     */
    final synchronized void notifyListener(Map<String, Double> mapResult) {
        if(locationListener != null){
            locationListener.onLocationResult(mapResult);
            locationListener = null;
        }
    }



}
