/*
 * A static facade over the Aura plugin runtime, holding only the Application passed to init. init
 * wires the event listener and applies the saved flags and wait time. loadBundle and
 * preInstallBundles check the switches in AuraSwitch before calling AuraConfig. requestAuraConfig
 * refreshes four server configs in turn, while the getters and reportTrace supply crash and trace
 * data.
 */
package com.weltetia.app.mall.aura;

import android.app.Application;

import com.weltetia.app.mall.aura.internal.AuraSwitchConfig;
import com.weltetia.aura.wrapper.AuraConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;
import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

/**
 * Aura插件（bundle）的安装与加载入口。JDAppLike 在启动时 init，之后按需加载bundle；
 * 崩溃信息里的bundle版本、aura版本和开关配置也从这里取。
 */
public class AuraBundleInstaller {
    private static final String TAG = "AuraBundleInstaller";
    /** AuraBundleInfos 的开关位只用到低48位 */
    private static final int SWITCH_BITS = 48;

    /**
     * Set by init; reportTrace falls back to the SDK's application when init has not run.
     */
    private static Application application;

    /**
     * Applies the server flags and wait time saved from earlier starts and registers the event
     * listener, before any bundle is loaded.
     */
    public static void init(Application app) {
        application = app;
        AuraConfig.setAuraEventListener(new AuraEventListenerImpl());
        AuraServerConfig.getInstance().applyAuraFlags();
        AuraConfig.setWaitSeconds(AuraWaitConfig.getWaitSeconds());
    }

    /**
     * A new delegate is made on each call; nothing is cached here.
     */
    public static AuraBundleConfig.BundleConfigDelegate getConfigListener() {
        return new AuraBundleConfigImpl();
    }

    /** 加载bundle；Aura关闭或该bundle的开关关闭时不加载 */
    public static void loadBundle(String bundleName) {
        // The bundle name is first turned into its switch mask, and only that mask is passed to
        // AuraSwitch.
        if (!AuraSwitch.isBundleEnabled(AuraBundleInfos.getSwitchMaskFromBundleName(bundleName))) {
            if (Log.D) {
                Log.d(TAG, "loadBundle skipped, switch off: " + bundleName);
            }
            return;
        }
        AuraConfig.loadBundle(bundleName);
    }

    /** 预装内置的bundle，Aura关闭时什么也不做 */
    public static void preInstallBundles() {
        if (AuraSwitch.isAuraControlOn()) {
            AuraConfig.preInstallBundles();
        }
    }

    /** 刷新服务端的Aura配置：内核开关、各bundle开关、黑名单和降级配置 */
    public static void requestAuraConfig() {
        AuraServerConfig.getInstance().updateServerConfig(true);
        AuraSwitchConfig.getInstance().refreshAuraSwitch(false);
        AuraBlackListConfig.getInstance().updateBlackList(true);
        BundleDegradeConfig.getInstance().refreshDegradeConfig(false);
    }

    /** bundle未就绪时重新预装，使下次使用时可用 */
    public static void onBundleNotPrepared() {
        preInstallBundles();
    }

    /** 已知bundle及其版本，如 "com.jd.lib.live:120,com.jd.lib.search:98" */
    public static String getInstalledBundlesVersion() {
        StringBuilder sb = new StringBuilder();
        // Walks bits 0 to 47. 1L keeps the shift in long arithmetic, because an int 1 << 32 would
        // wrap back to 1 and repeat the first names.
        for (int i = 0; i < SWITCH_BITS; i++) {
            String name = AuraBundleInfos.getBundleNameFromSwitchMask(1L << i);
            // Bits with no known bundle are skipped, so the result is an empty string when no bit
            // maps to a name.
            if (name == null) {
                continue;
            }
            // Commas go only between entries, never before the first.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(name).append(':').append(AuraConfig.getBundleVersionCode(name));
        }
        return sb.toString();
    }

    /** 清除Aura缓存：内置bundle无文件可删，删掉保存的服务端Aura配置，下次启动重新拉取 */
    public static void cleanAuraCache() {
        AuraServerConfig.getInstance().clearServerConfig();
    }

    public static String getAuraVersion() {
        return AuraConfig.getAuraVersion();
    }

    public static String getBundleConfigString() {
        return AuraSwitchConfig.getInstance().getSwitchString();
    }

    /**
     * Sends an Aura trace as the event "AuraTrace" with the id bundle_id; the throwable, when
     * given, is appended to the info.
     */
    public static void reportTrace(String bundleName, int id, String info, String data, Throwable e) {
        // Without any Application the trace is dropped silently.
        Application app = application != null ? application : JdSdk.getInstance().getApplication();
        if (app == null) {
            return;
        }
        // For example, info "load failed" with an exception gives "load failed: " followed by the
        // exception's toString.
        String message = e == null ? info : info + ": " + e;
        if (Log.D) {
            Log.d(TAG, "trace " + bundleName + "_" + id + " " + message);
        }
        // The label joins name and id, so bundle com.jd.lib.live with id 3 is sent as
        // com.jd.lib.live_3; a null data is sent as an empty string.
        JDMtaUtils.sendCommonData(app, "AuraTrace", bundleName + "_" + id, message, null,
                PackageInfoUtil.getVersionCode() + "", data == null ? "" : data, "");
    }
}
