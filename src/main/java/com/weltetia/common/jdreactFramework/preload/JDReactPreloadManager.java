/*
 * Creating an instance registers it in a static map keyed by module name, replacing any earlier
 * entry for that name. getPreloadManagerByModule returns the registered instance. Both methods
 * lock the map, so registration and lookup can run on different threads. The stored bundle path
 * lets a caller check that a preloaded page came from the same plugin path before reusing its
 * manager and root view. The private map is never cleared within this class.
 */
package com.weltetia.common.jdreactFramework.preload;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import java.util.HashMap;
import java.util.Map;

/**
 * 预加载的RN页面：按模块名登记已启动的 ReactInstanceManager 与 ReactRootView，
 * 打开同一模块、同一插件路径的页面时直接使用，不再重新加载 bundle
 */
public class JDReactPreloadManager {

    private static final Map<String, JDReactPreloadManager> sPreloadManagers = new HashMap<String, JDReactPreloadManager>();

    private final String bundlePath;
    private final ReactInstanceManager reactManager;
    private final ReactRootView reactRootView;

    public JDReactPreloadManager(String moduleName, String bundlePath, ReactInstanceManager reactManager, ReactRootView reactRootView) {
        this.bundlePath = bundlePath;
        this.reactManager = reactManager;
        this.reactRootView = reactRootView;
        synchronized (sPreloadManagers) {
            // All fields are assigned before the object is put in the map, so a lookup never sees
            // a partly set instance.
            sPreloadManagers.put(moduleName, this);
        }
    }

    /**
     * 该模块没有预加载时为 null
     */
    public static JDReactPreloadManager getPreloadManagerByModule(String moduleName) {
        synchronized (sPreloadManagers) {
            return sPreloadManagers.get(moduleName);
        }
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public ReactInstanceManager getReactManager() {
        return reactManager;
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }
}
