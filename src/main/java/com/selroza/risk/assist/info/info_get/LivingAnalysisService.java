/*
 * Single-instance enum that starts two living-analysis requests and reports each outcome through a
 * caller-supplied callback as an integer code and a string. Both methods are synchronized on the
 * one instance and check the callback first. An exception thrown while a request is being started
 * becomes 999, and network outcomes go through LivingAnalysisService$1 or $2, which map them to 0,
 * 902 or 999.
 */
package com.selroza.risk.assist.info.info_get;

import android.content.Context;
import android.os.Build;

import com.selroza.risk.biometric.b.d_2;
import com.selroza.risk.biometric.core.BiometricManager;

public enum LivingAnalysisService {
    Instance();

    /**
     * Result codes set in the constructor; the methods below pass the same numbers as literals
     * instead of reading these fields.
     */
    private final int GLAI_COMPLETE;
    private final int GLAI_ERROR_ANDROID_VERSION;
    private final int GLAI_ERROR_BLACKLIST;
    private final int GLAI_ERROR_COMPLETE_COLDDOWN;
    private final int GLAI_ERROR_EXP;
    private final int GLAI_ERROR_GSI_FAIL;
    private final int GLAI_ERROR_NULL_CONTEXT;
    private final int GLAI_ERROR_STARTED_COLDDOWN;
    private final int GLAV_COMPLETE;
    private final int GLAV_ERROR_EXP;
    private final int GLAV_ERROR_JSON_EXP;
    private final int GLAV_ERROR_NET_ERROR;
    private final String bizId;

    public interface C2ULAICallback {
        public void onFinish(int code, String result);
    }

    public interface GLATokenCallback {
        public void onFinish(int code, String result);
    }

    private LivingAnalysisService() {
        this.GLAI_COMPLETE = 0;
        this.GLAI_ERROR_NULL_CONTEXT = 800;
        this.GLAI_ERROR_STARTED_COLDDOWN = 801;
        this.GLAI_ERROR_COMPLETE_COLDDOWN = 802;
        this.GLAI_ERROR_GSI_FAIL = 803;
        this.GLAI_ERROR_EXP = 899;
        this.GLAI_ERROR_BLACKLIST = 810;
        this.GLAI_ERROR_ANDROID_VERSION = 811;
        this.GLAV_COMPLETE = 0;
        this.GLAV_ERROR_JSON_EXP = 901;
        this.GLAV_ERROR_NET_ERROR = 902;
        this.GLAV_ERROR_EXP = 999;
        // Business id sent with both requests.
        this.bizId = "oldSDKSignin";
    }

    public synchronized void collectAndUpLivingAnalysisInfo(Context contextobj, String PT, C2ULAICallback callback) {
        // A null callback ends the call with no result, since there is nowhere to report one.
        if (callback == null) {
            return;
        }

        try {
            // API level 18 or lower gets 811 without a request being made.
            if (Build.VERSION.SDK_INT <= 18) {
                callback.onFinish(811, "");
                return;
            }

            if (contextobj != null) {
                d_2.a(contextobj, "", this.bizId, PT, new LivingAnalysisService$2(this, callback));
                return;
            }

            // A null context gives 800.
            callback.onFinish(800, "");
        } catch (Exception error) {
            callback.onFinish(999, "");
        }
    }

    public synchronized void getLivingAnalysisToken(Context contextobj, GLATokenCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // The context is passed on as given, without the null check the collection method
            // uses, and an empty string goes where that method passes PT.
            BiometricManager.getInstance().getToken(contextobj, this.bizId, "", new LivingAnalysisService$1(this, callback));
        } catch (Exception error) {
            callback.onFinish(999, "");
        }
    }
}
