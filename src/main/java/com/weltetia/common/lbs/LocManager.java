/*
 * Keeps the last coordinates and area in static fields shared across the process. It drives two
 * flows: startLocationService asks the user once through a dialog and then starts a periodic
 * locating thread, and queryInfoByLocation runs a one-shot locate plus area lookup under a
 * timeout. Coordinates come from TencentLocationManager as the LocationProvider. The helper
 * objects built with this instance (dialog listener, thread, result handler, timeout task, info
 * callback) work on its package fields.
 */
package com.weltetia.common.lbs;

import android.app.Activity;
import android.content.Context;

import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

import java.util.Map;
import java.util.Timer;

/**
 * 定位管理：保存最近一次定位得到的经纬度（未定位时为0）和所在的省市区
 */
public class LocManager {

    /** 经度 */
    public static double longi;

    /** 纬度 */
    public static double lati;

    /** 最近一次定位所在的省、市、区（未定位时 id 为0） */
    public static int provinceId;
    public static int cityId;
    public static int districtId;
    public static String provinceName = "";
    public static String cityName = "";
    /**
     * Unlike provinceName and cityName, this starts as null.
     */
    public static String districtName;

    /** 已得到省市区 */
    public static boolean isLocateSuccess;

    /** 为真时定期定位的线程结束 */
    public static boolean needStopLocationTask;

    /** 本次查询的结果监听 */
    static LocationListener mLocationListener;

    /** 一次查询等待定位结果的最长时间 */
    private static final long LOCATION_TIMEOUT = 30000;

    /**
     * Created lazily under the class lock and kept for the process.
     */
    private static LocManager instance;

    /**
     * These fields are package-visible so the helper classes constructed with this can read and
     * set them. isCallback is reset for each query.
     */
    Context mContext;
    LocationInfo productInfoUtil;
    boolean isCallback;
    Timer timeOutTimer = new Timer();
    LatLngListener mLatLngListener;
    boolean canRunService;
    private LocationProvider locationProvider;

    private LocManager() {
        this.locationProvider = TencentLocationManager.getInstance();
    }

    public static synchronized LocManager getInstance() {
        if (instance == null) {
            instance = new LocManager();
        }
        return instance;
    }

    /**
     * 保存新的经纬度；位置变了或还没有省市区时返回真（需要重新查询省市区）
     */
    static synchronized boolean updateLocation(Map<String, Double> map) {
        // Unboxing a missing "lati" or "longi" key throws NullPointerException. Before the first
        // success this always returns true; after success, identical coordinates return false.
        double newLati = map.get("lati");
        double newLongi = map.get("longi");
        boolean changed = !isLocateSuccess || newLati != lati || newLongi != longi;
        lati = newLati;
        longi = newLongi;
        return changed;
    }

    /**
     * 开启定期定位服务；第一次时用 tip 提示用户打开定位，用户选择不再提示后直接定位
     */
    public void startLocationService(Activity activity, String tip) {
        // The application context is kept instead of the activity, so the activity is not held
        // after it closes.
        mContext = activity.getApplicationContext();
        // When the "locationTip" preference is true or the provider reports GPS on, locating
        // starts at once with no dialog.
        if (CommonUtil.getBooleanFromPreference("locationTip", false) || locationProvider.isOpenGps()) {
            startLocation();
            return;
        }
        DialogController dialogController = new LocationTipDialogListener(this);
        dialogController.setMessage(tip);
        dialogController.setPositiveButton("打开");
        dialogController.setNegativeButton("不再提示");
        dialogController.init(activity);
        // Posted with runOnUiThread so the dialog is shown on the activity's UI thread.
        activity.runOnUiThread(new DialogShowTask(this, dialogController));
    }

    void startLocation() {
        if (Log.D) {
            Log.d("LocManager", " startLocation -->> ");
        }
        // The stop flag is cleared before the new thread starts, since a true value ends the
        // locating thread.
        needStopLocationTask = false;
        canRunService = true;
        new PeriodicLocationThread(this).start();
    }

    /**
     * 定位并查询所在的省市区，结果只回调一次（超时则按 ip 查询）
     */
    public synchronized void queryInfoByLocation(LocationListener listener) {
        // Falls back to the application context when startLocationService was never called.
        if (mContext == null) {
            mContext = com.weltetia.common.BaseApplication.getInstance().getApplicationContext();
        }
        mLocationListener = listener;
        // Replacing the listener means an earlier query's listener is no longer the one reported
        // to.
        isCallback = false;
        productInfoUtil = new LocationInfo(new ProductInfoCallback(this));
        // A cancelled java.util.Timer cannot schedule again, so a new one is made; cancelling also
        // drops the previous query's pending timeout.
        timeOutTimer.cancel();
        timeOutTimer = new Timer();
        timeOutTimer.schedule(new LocationTimeoutTask(this, true), LOCATION_TIMEOUT);
        // The listener is set before requestLocation so that the first fix has somewhere to go.
        locationProvider.setUpdateLocationListener(new LatLngResultHandler(this, true));
        locationProvider.requestLocation();
    }

    /** 停止定位 */
    public void removeUpdateLocation() {
        locationProvider.stopLocation();
    }

    /** 不再回调本次查询的结果 */
    public void unregisterLocationListener() {
        mLocationListener = null;
    }

    /** 定位查询的结果，失败时 info 为 null、msg 为原因 */
    public interface LocationListener {
        void onFinish(LocationInfo info, String msg);
    }

    /** 得到新经纬度时的监听 */
    public interface LatLngListener {
        void onLatLngChanged(double lati, double longi);
    }
}
