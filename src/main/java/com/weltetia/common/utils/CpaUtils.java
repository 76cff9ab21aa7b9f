/*
 * Starts the CPA registrations for app start, app launch and device off the main thread, and
 * reports their errors. Each entry point first asks CpaManager whether that registration is
 * already recorded. If it is not, the entry point initializes the device SDK, lazily creates the
 * shared cpaHandler and posts the matching task. The tasks and callbacks call back here for the
 * session id, the IMEI and error reports.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.cpa.security.CpaManager;
import com.jd.cpa.security.CpaResult;
import com.jd.device.DeviceSdk;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import java.util.HashMap;

/**
 * Cpa相关注册工具
 *
 */
public class CpaUtils {

    /**
     * Created once by ensureHandler and then reused, so every registration task runs in posting
     * order on the one CPA thread.
     */
    private static Handler cpaHandler;

    static void reportCpaError(CpaResult result, String imei, String uuid) {

        // Error code 1 is reported as cpaTalkError; every other code is reported as cpaError.
        String function = (result.getErrorCode() == 1) ? "cpaTalkError" : "cpaError";

        // Any failure while building or sending the report is swallowed and printed only when
        // error logging is on, so reporting cannot break the caller.
        try {
            StringBuilder error = new StringBuilder("exception:" + result.getErrorMessage());
            error.append(";cpaErrCode:" + result.getErrorCode());
            error.append(";cpaSoCode:" + result.getErrorCode());
            error.append(";cpaEncryptCode:" + result.getEncryptStatus());
            error.append(";cpaBusinessCode:" + result.getBusinessCode());

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("specialFlag", "1");
            params.put("errType", "2");
            params.put("errCode", "949");
            params.put("function", function);
            params.put("httpResp", result.getHttpCode() + "");
            params.put("occurTime", JDMtaUtils.getCurrentMicrosecond());
            params.put("errMsg", "uuid:" + uuid + ";imei:" + imei);
            params.put("exception", error.toString());

            ExceptionReporter.sendExceptionData(JdSdk.getInstance().getApplication(), params);

        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    private static void ensureHandler() {
        // The thread is started before its looper is read. Nothing here ever quits it, so it stays
        // alive for the rest of the process.
        if (cpaHandler == null) {
            HandlerThread ht = new HandlerThread("CPA");
            ht.start();
            cpaHandler = new Handler(ht.getLooper());
        }
    }

    /**
     * 注册SDK CPA相关信息
     */
    public static void registerCpaStart() {
        boolean alReadRStart = CpaManager.isCpaAppStartRegistered(JdSdk.getInstance().getApplication().getApplicationContext());
        if (alReadRStart) {
            if (Log.D) {
                Log.d("CPAUtils", "registCpaStart alReday = true!");
            }
        } else {
            // The device SDK is initialized before the task is posted, because the task reads
            // device info through it to build the session id.
            initCpaSdk();
            ensureHandler();
            if (cpaHandler != null) {
                cpaHandler.post(new RegisterStartTask());
            }
        }
    }

    /**
     * 注册SDK App CPA相关信息
     */
    public static void registerCpaAppLaunch() {
        boolean alReadRLaunch = CpaManager.isCpaAppLunchRegistered(JdSdk.getInstance().getApplication().getApplicationContext());
        if (alReadRLaunch) {
            if (Log.D) {
                Log.d("CPAUtils", "registCpaAppLunch alReday = true!");
            }
        } else {
            initCpaSdk();
            ensureHandler();
            if (cpaHandler != null) {
                cpaHandler.post(new RegisterLaunchTask());
            }
        }
    }

    /**
     * 初始化设备信息SDK
     */
    private static void initCpaSdk() {
        // 初始化和采集相关信息
        DeviceSdk.init(JdSdk.getInstance().getApplication().getApplicationContext());
        DeviceSdk.getInstance().refreshDeviceInfo();
    }

    /**
     * Builds the session id from the device UUID and the unionId, partner and subunionId settings.
     * An empty UUID, an SDK exception (reported as cpa_addInfo) or a null result all yield an
     * empty string, so callers never get null.
     */
    static String getCpaSessionId() {
        String uuid = StatisticsReportUtil.readDeviceUUID();
        String sessionId = "";
        if (!TextUtils.isEmpty(uuid)) {
            String unionId = Configuration.getProperty("unionId");
            String partner = Configuration.getProperty("partner");
            String subunionId = Configuration.getProperty("subunionId");

            try {
                // The UUID fills both of the last two arguments.
                sessionId = DeviceSdk.getInstance().getDeviceInfo(unionId, partner, subunionId, uuid, uuid);
            } catch (Exception e) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("specialFlag", "1");
                params.put("errType", "2");
                params.put("errCode", "949");
                params.put("function", "cpa_addInfo");
                params.put("occurTime", JDMtaUtils.getCurrentMicrosecond());
                params.put("errMsg", "uuid:" + uuid + ";imei:" + getImei());
                params.put("exception", e.getLocalizedMessage());

                ExceptionReporter.sendExceptionData(JdSdk.getInstance().getApplication(), params);
                e.printStackTrace();
            }

            sessionId = (sessionId == null) ? "" : sessionId;
        }
        return sessionId;
    }

    /**
     * Returns the device id only when the phone-state permission is granted, and an empty string
     * otherwise. The bundle tells the permission helper which module, class and step are asking.
     */
    static String getImei() {
        Bundle reason = PermissionHelper.generateBundle("common", CpaUtils.class.getSimpleName(),
                "beforeRegisterDevice");

        boolean hasGrantedReadPhoneState = PermissionHelper.hasGrantedPhoneState(reason);
        if (hasGrantedReadPhoneState) {
            TelephonyManager tm = (TelephonyManager) JdSdk.getInstance().getApplication().getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        }

        return "";
    }

    /**
     * Reports the outcome to a DeviceRegister's owner: registerDevice(true) after a cpa success,
     * exit() after a failure or error.
     */
    interface RegisterCallback {
        void exit();

        void registerDevice(boolean isCpa);
    }

    public static class DeviceRegister {
        /**
         * Optional; when it is null, results are only reported and not passed on.
         */
        RegisterCallback callback = null;

        public DeviceRegister() {
        }

        public DeviceRegister(RegisterCallback callback) {
            this.callback = callback;
        }

        /**
         * 注册SDK CPA相关信息
         */
        public synchronized void registerDevice2() {
            boolean alReadRegisted = CpaManager.isCpaRegistered(JdSdk.getInstance().getApplication().getApplicationContext());
            if (alReadRegisted) {
                if (Log.D) {
                    Log.d("CPAUtils", "beforeRegisterDevice alReday = true!");
                }
            } else {
                initCpaSdk();
                ensureHandler();
                if (cpaHandler != null) {
                    cpaHandler.post(new RegisterDeviceTask(this));
                }
            }
        }

        /**
         * Forwards a failure to the callback, if one is set.
         */
        final void exit() {
            if (callback != null) {
                callback.exit();
            }
        }
    }
}
