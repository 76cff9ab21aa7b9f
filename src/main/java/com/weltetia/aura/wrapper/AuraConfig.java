package com.weltetia.aura.wrapper;

import android.app.Activity;

import com.weltetia.aura.wrapper.listener.AuraDebugTimeListener;
import com.weltetia.aura.wrapper.listener.AuraEventListener;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

/**
 * Stand-in for the plug-in engine (Aura), which is not rebuilt: every bundle's code is built
 * into the app, so each bundle counts as used, prepared and loaded while the engine is enabled,
 * and has the app's version code. The engine's tuning flags are kept but change nothing, since
 * no dex is loaded at run time. setEnabled(false) (the server's or the crash guard's switch)
 * turns the bundle gates off.
 */
public class AuraConfig {
    private static volatile boolean enabled = true;
    private static int waitSeconds;
    private static int flags;
    private static AuraEventListener auraEventListener;
    private static AuraDebugTimeListener auraDebugTimeListener;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isUseAura() {
        return enabled;
    }

    public static boolean isUseBundle(String bundleName) {
        return enabled && bundleName != null;
    }

    public static boolean isBundlePrepered(String bundleName) {
        return isUseBundle(bundleName);
    }

    public static boolean isBundleLoaded(String bundleName) {
        return isUseBundle(bundleName);
    }

    /**
     * Built-in bundles need no loading; the listener hears the request as a trace.
     */
    public static void loadBundle(String bundleName) {
        AuraEventListener listener = auraEventListener;
        if (listener != null) {
            listener.onTrace(bundleName, 0, "loadBundle", "built-in", null);
        }
    }

    public static void preInstallBundles() {
        AuraEventListener listener = auraEventListener;
        if (listener != null) {
            listener.onTrace("", 0, "preInstallBundles", "built-in", null);
        }
    }

    public static String getAuraVersion() {
        return PackageInfoUtil.getVersionName();
    }

    public static long getBundleVersionCode(String bundleName) {
        return PackageInfoUtil.getVersionCode();
    }

    /**
     * Built-in bundles use the app's own resources, so the activity already has them.
     */
    public static void ensureActivityResources(Activity activity) {
        AuraDebugTimeListener listener = auraDebugTimeListener;
        if (listener != null && activity != null) {
            listener.beforeCallActivityOnCreate(activity);
            listener.afterCallActivityOnCreate(activity);
        }
    }

    public static void setAuraEventListener(AuraEventListener listener) {
        auraEventListener = listener;
    }

    public static void setAuraDebugTimeListener(AuraDebugTimeListener listener) {
        auraDebugTimeListener = listener;
    }

    public static void setWaitSeconds(int seconds) {
        waitSeconds = seconds;
    }

    private static void setFlag(int flag, boolean on) {
        flags = on ? (flags | flag) : (flags & ~flag);
    }

    public static void setArtUseNativeOdex(boolean on) {
        setFlag(1, on);
    }

    public static void setIsCheckDexMd5(boolean on) {
        setFlag(2, on);
    }

    public static void setIsSetExtraClassLoaderForIntent(boolean on) {
        setFlag(4, on);
    }

    public static void setIsUseAuraDexOpt(boolean on) {
        setFlag(8, on);
    }

    public static void setIsUseOptDexCache(boolean on) {
        setFlag(16, on);
    }

    public static void setIsHangWait(boolean on) {
        setFlag(32, on);
    }

    public static void setIsCheckDexOnlyRootPhone(boolean on) {
        setFlag(64, on);
    }

    public static void setIsUseNewResourcesStrategy(boolean on) {
        setFlag(128, on);
    }
}
