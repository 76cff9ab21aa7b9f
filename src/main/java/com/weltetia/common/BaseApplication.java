/*
 * Keeps process-wide static state for the app (start timestamps, a main-thread handler, the UI
 * thread, an error activity class and a wake lock) and runs its startup steps. initOnCreateInBase
 * sets crash run stage 0, records start times, captures the calling thread as the UI thread, and
 * sets up JSON and display density. It then calls initApp, which registers the storage receiver,
 * the traffic listener and the network factory and schedules a delayed task. Last, it may install
 * log reporting. openWakeLock and closeWakeLock share one static wake-lock field.
 */
package com.weltetia.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.ProgressBar;

import com.jd.framework.json.JDJSON;
import com.jd.framework.network.NetworkHolder;
import com.jd.framework.adapter.VolleyNetworkFactory;
import com.weltetia.common.broadcastReceiver.StorageReceiver;
import com.weltetia.common.network.traffic.FlowReporter;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.BitmapkitUtils;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.LogSysManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.lib.crash.CrashInfo;

public class BaseApplication {
    public static boolean ASYNC_DEX_ENABLE = true;

    /**
     * Set from elapsedRealtime, so it includes time spent in deep sleep.
     */
    public static long startRealTime;

    /**
     * Set from uptimeMillis, which stops counting while the device is in deep sleep.
     */
    public static long startTime;

    private static Class errorActivityClass;
    private static Handler mHandler;
    private static Thread uiThread;
    private static PowerManager.WakeLock wakeLock;

    @Deprecated
    public static Application getInstance() {
        return JdSdk.getInstance().getApplication();
    }

    public static String getAId() {
        return Settings.System.getString(JdSdk.getInstance().getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static Handler getHandler() {
        // Created lazily without locking and bound to the main looper, so posted tasks run on the
        // UI thread whichever thread posts them.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public static Thread getUiThread() {
        return uiThread;
    }

    public static void setUiThread(Thread uiThread) {
        // Only the first call takes effect, so initOnCreateInBase must be called on the main
        // thread for this to hold the UI thread.
        if (BaseApplication.uiThread == null)
            BaseApplication.uiThread = uiThread;
    }

    public static Class getErrorActivityClass() {
        return errorActivityClass;
    }

    public static void setErrorActivityClass(Class errorActivityClass) {
        BaseApplication.errorActivityClass = errorActivityClass;
    }

    public static ProgressBar getLoadingProgressBar() {
        return new JDProgressBar(JdSdk.getInstance().getApplication());
    }

    public static void initStartTime() {
        startTime = SystemClock.uptimeMillis();
        startRealTime = SystemClock.elapsedRealtime();
    }

    public static void initOnCreateInBase() {
        CrashInfo.setRunStage(0);

        BaseApplication.initStartTime();

        BaseApplication.setUiThread(Thread.currentThread());

        JDJSON.init(false);

        try {
            // A failure here is swallowed so startup goes on, and its stack trace is printed only
            // when error logging is on.
            DPIUtil.setDensity(JdSdk.getInstance().getApplication().getResources().getDisplayMetrics().density);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        BaseApplication.initApp();

        // Install only when config switch 18 is on, either no pre-init tip is configured or the
        // tip was already shown, and phone-state permission is granted.
        if (ConfigUtil.get(18)
                && (!Configuration.getBooleanProperty("beforeInitTip") || CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip", false))
                && PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("logsys", "BaseApplication", "onCreate"))) {
            LogSysManager.getInstance().install();
        }
    }

    /**
     * 初始化应用
     */
    public static void initApp() {
        try {
            StorageReceiver.register(JdSdk.getInstance().getApplication());
        } catch (Throwable e) {
        }

        BitmapkitUtils.application = JdSdk.getInstance().getApplication();

        FlowReporter.getInstance().registerListener();

        NetworkHolder.init(new VolleyNetworkFactory(JdSdk.getInstance().getApplication(),Log.isEnabled()));

        // Runs on the main thread 60000 ms (one minute) after initApp.
        getHandler().postDelayed(new DelayedInitTask(), 60000);
    }

    public static void openWakeLock() {
        try {
            PowerManager pm = (PowerManager) JdSdk.getInstance().getApplication().getSystemService(
                    Context.POWER_SERVICE);
            // Each call overwrites the field, so a lock taken earlier and not yet released loses
            // its only reference here.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            wakeLock.acquire();
        } catch (Throwable e) {

        }
    }

    static void closeWakeLock() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Throwable e) {
            }
            // Cleared even if release threw, so later calls do nothing.
            wakeLock = null;
        }
    }

}
