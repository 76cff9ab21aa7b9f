/*
 * A singleton that forwards bundle queries to a delegate installed by the host app. Of the
 * delegate's methods, only isBundlePrepared is reachable through this class.
 */
package com.weltetia.jdsdk.auraSetting;

import android.app.Activity;

/**
 * 插件（bundle）状态的查询入口：由宿主应用在启动时 setConfigListener 给出实现。
 * Before that, no bundle counts as prepared.
 */
public class AuraBundleConfig {
    private static AuraBundleConfig instance;
    private BundleConfigDelegate delegate;

    public interface BundleConfigDelegate {
        long getBundleVersionCode(String bundleName);

        boolean isBundlePrepared(String bundleName);

        void ensureActivityResources(Activity activity);

        boolean isBundleLoaded(String bundleName);
    }

    public static synchronized AuraBundleConfig getInstance() {
        if (instance == null) {
            instance = new AuraBundleConfig();
        }
        return instance;
    }

    public void setConfigListener(BundleConfigDelegate delegate) {
        // Replaces any earlier delegate, and null removes it, so later queries return false.
        this.delegate = delegate;
    }

    public boolean isBundlePrepared(String bundleName) {
        // bundleName is passed to the delegate unchanged.
        return delegate != null && delegate.isBundlePrepared(bundleName);
    }
}
