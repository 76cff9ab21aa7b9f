/*
 * Chooses, once per process, between the Tencent X5 web core and the system WebView from the
 * stored x5Switch preference. init() checks a static flag, then configureWebView either releases
 * the forced system view, pre-initializes the TBS core if it is not ready and saves its core
 * version to shared preferences, or forces the system WebView.
 */
package com.weltetia.common.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

public class X5WebInitializer {

    static final String TAG = X5WebInitializer.class.getSimpleName();
    /**
     * Set only after configuration, so later init() calls return without touching QbSdk again.
     */
    private static boolean preInited = false;

    public static void init() {
        Log.d(TAG, "hasPreInited:" + preInited);
        if (!preInited) {
            // Defaults to "0", which enables X5; any other stored value, for example "1", forces
            // the system WebView.
            String x5Switch = ConfigUtil.getStringFromPreference("x5Switch", "0");
            Log.d(TAG, "X5开关是否打开:" + x5Switch.equals("0"));
            if(x5Switch.equals("0")){
                configureWebView(true);
            }else{
                configureWebView(false);
            }
            preInited = true;
        }
    }

    private static void configureWebView(boolean enableX5) {
        if (enableX5) {
            QbSdk.unForceSysWebView();
            Application app = BaseApplication.getInstance();
            // Without an application instance nothing is pre-initialized or saved, though the
            // system WebView is no longer forced.
            if (app != null) {
                if (!QbSdk.isTbsCoreInited()) {
                    Log.d(TAG, "QbSdk.preInit()");
                    QbSdk.preInit(app, new X5InitCallback(), false);
                }

                // Read and saved right after preInit is requested, so TbsVersion records whatever
                // the core reports at this moment; commit() writes it synchronously.
                int tbsCoreVersion = WebView.getTbsCoreVersion(app);
                SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
                editor.putInt("TbsVersion", tbsCoreVersion);
                Log.d(TAG, "save TbsVersion:" + tbsCoreVersion);
                editor.commit();
            }
        } else {
            QbSdk.forceSysWebView();
        }
    }
}
