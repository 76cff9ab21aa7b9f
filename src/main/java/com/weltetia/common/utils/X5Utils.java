/*
 * Turns the Tencent X5 web core on or off from a stored setting, and preloads it once per process.
 * initX5Switch passes the setting to setX5Enabled, which either allows X5 and records the core
 * version or forces the system WebView.
 */
package com.weltetia.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯x5 数据监控
 */
public class X5Utils {
    static final String TAG = X5Utils.class.getSimpleName();
    private static boolean preInited = false;

    /**
     * 初始化x5内核开关
     */
    public static void initX5Switch() {
        // A missing setting defaults to 0, and 0 means enabled; any other value, such as 1, forces
        // the system WebView.
        String x5Switch = ConfigUtil.getStringFromPreference("x5Switch", "0");
        Log.d(TAG, "X5开关是否打开:" + x5Switch.equals("0"));
        if (x5Switch.equals("0")) {
            setX5Enabled(true);
        } else {
            setX5Enabled(false);
        }
    }

    /**
     * 设置x5内核使用
     */
    public static void setX5Enabled(boolean enable) {
        if (enable) {
            QbSdk.unForceSysWebView();
            Application context = JdSdk.getInstance().getApplication();
            if (context != null) {
                int tbsVersion = WebView.getTbsCoreVersion(context);
                // The current core version is saved under TbsVersion each time X5 is enabled,
                // overwriting any earlier value.
                SharedPreferences.Editor ed = CommonUtil.getJdSharedPreferences().edit();
                ed.putInt("TbsVersion", tbsVersion);
                Log.d(TAG, "save TbsVersion:" + tbsVersion);
                ed.commit();//x5内核值
            }
        } else {//webkit
            QbSdk.forceSysWebView();
        }
    }

    /**
     * 预加载x5内核
     */
    public static void preloadX5(Context context) {
        Log.d(TAG, "preloadX5,hasPreInited:" + preInited);
        if (!preInited) {
            Log.d(TAG, "allowThirdPartyAppDownload");
            //下载监听
            QbSdk.setTbsListener(new X5DownloadListener());
            try {
                QbSdk.initX5Environment(context, new X5InitCallback());
                // preInited is set only after initX5Environment returns normally, so a call that
                // threw lets the next preloadX5 try again.
                preInited = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
