/*
 * Controls native crash reporting from the remote nativeSwitch flag. init registers a listener on
 * NativeCrashSwitch and starts NativeCrashReport only when the flag is open. applyCrashLimit
 * passes the configured limit to the pending-crash upload, and refreshNativeSwitch asks for a
 * fresh flag only when the throttle says a refresh is due. Every public entry returns at once on
 * x86 CPUs.
 */
package com.weltetia.app.mall.crash;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.app.mall.aura.internal.RequestThrottle;
import com.weltetia.common.jdreactFramework.utils.JDReactCrashReporter;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.NativeCrashReport;

/**
 * nativeCrash总控
 */
public class NativeCrashManager {

    /**
     * Package-visible so NativeCrashSwitchListener can read and set it; it stays false on x86 and
     * while the switch is closed.
     */
    static boolean nativeCrashEnabled = false;

    public static void init() {
        if (isX86()) {
            return;
        }

        NativeCrashSwitchListener listener = new NativeCrashSwitchListener();
        NativeCrashSwitch.getInstance().setListener(listener);
        if (NativeCrashSwitch.getInstance().isOpen()) {
            NativeCrashReport.init();
            nativeCrashEnabled = NativeCrashReport.isNativeLoaded();
        }
    }

    /**
     * 读取配置的崩溃上报限额（crashLimit）并应用，未配置时默认 30 << 10
     */
    public static void applyCrashLimit() {
        if (isX86()) {
            return;
        }

        if (!NativeCrashSwitch.getInstance().isOpen()) {
            return;
        }

        // 30 << 10 is 30720, used when crashLimit is unset, empty or not an integer.
        int maxLimitInt = 30 << 10;
        String maxLimit = ConfigUtil.getStringFromPreference("crashLimit");
        if (!TextUtils.isEmpty(maxLimit)) {
            try {
                maxLimitInt = Integer.parseInt(maxLimit);
            } catch (NumberFormatException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        NativeCrashReport.uploadPendingCrashes(maxLimitInt);
    }

    private static boolean isX86() {
        boolean isX86 = false;
        try {
            String CPU_ABI;
            // Any ABI string containing "x86", including "x86_64", counts as x86; a failure here
            // is reported and treated as not x86.
            if (Build.CPU_ABI.contains("x86")) {
                CPU_ABI = "x86";
            } else {
                //其它类型CPU都按arm处理
                CPU_ABI = "arm";
            }
            Log.d("cpu", "cpu architecture is " + CPU_ABI);
            if (!TextUtils.isEmpty(CPU_ABI) && CPU_ABI.equalsIgnoreCase("x86")) {
                isX86 = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JDReactCrashReporter.post(e);
        }
        return isX86;
    }

    private static RequestThrottle initThrottle = new RequestThrottle();

    static {
        // Half an hour is 30 * 60 * 1000 = 1,800,000 ms; this block runs after the field
        // initializer above, so the throttle already exists.
        initThrottle.setIntervalMillis(30 * 60 * 1000); // 30分钟
    }

    public static void refreshNativeSwitch() {
        if (isX86()) {
            return;
        }

        boolean isDue = initThrottle.isRefreshDue();
        if (isDue) {
            NativeCrashSwitch.getInstance().refreshSwitch();
        }
    }

    public interface SwitchListener {
        void onSwitchChanged();
    }
}
