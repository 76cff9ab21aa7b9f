/*
 * Stores a plugin listener under a key in the listenerMap field of the ReactNativeUpdateManager
 * singleton.
 */
package com.weltetia.common.jdreactFramework.download;

public class PluginController {
    /**
     * 注册插件相关回调
     * @param key   区分哪套插件
     */
    public static void registerPluginListener(String key, PluginListener listener) {
        ReactNativeUpdateManager.getInstance().listenerMap.put(key, listener);
    }
}
