/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.smtt), which is not served by any
 * registry. Written from this app's calls only; the web view hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * X5 core set-up. This stand-in has no X5 core: every web view is the system one, the core
 * version is 0 and start-up reports the system view.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static boolean sForceSysWebView;
    private static TbsListener sTbsListener;

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }

    public static void unForceSysWebView() {
        sForceSysWebView = false;
    }

    /**
     * The installed X5 core's version; 0 when none is installed, which is always so here.
     */
    public static int getTbsVersion(Context context) {
        return WebView.getTbsCoreVersion(context);
    }

    public static boolean isTbsCoreInited() {
        return WebView.getTbsCoreVersion(null) > 0;
    }

    public static void setTbsListener(TbsListener listener) {
        sTbsListener = listener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        preInit(context, callback, false);
    }

    /**
     * Readies the web view. With only the system view, both steps finish at once and the view is
     * reported as not X5.
     */
    public static void preInit(Context context, PreInitCallback callback, boolean isX5Needed) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(isTbsCoreInited());
        }
    }

    public static void preInit(Context context) {
        preInit(context, null, false);
    }
}
