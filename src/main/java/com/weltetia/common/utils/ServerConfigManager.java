/*
 * Lazily created singleton that fetches the server configuration over HTTP and saves it.
 * requestServerConfig queues a "serverConfig" request whose ServerConfigRequestListener sets the
 * requesting flag on start and clears it on end or error. While that flag is set, further calls do
 * nothing. On success the listener passes the JSON to saveServerConfig, which rewrites the
 * preferences and ConfigUtil's shared map, and then runs the registered ConfigUpdateCallbacks.
 * setUpgradeWifiAuto writes the Wi-Fi upgrade default unless a value has already been set.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.network.utils.NetworkModuleInitializer;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class ServerConfigManager {

    private ServerConfigManager() {
        requesting = false;
        networkManager = NetworkModuleInitializer.getInstance();
    }

    /**
     * The listener runs these after each successful save and iterates the list while holding this
     * manager's monitor.
     */
    ArrayList<ConfigUpdateCallback> callbacks = new ArrayList<ConfigUpdateCallback>();
    /**
     * True from the request listener's onStart until its onEnd or onError.
     */
    boolean requesting;
    /**
     * The listener initialises this network module again after a save when NetworkSwitchConfig
     * reports it is enabled.
     */
    NetworkModuleInitializer networkManager;

    public static final String TAG = ServerConfigManager.class.getSimpleName();
    private static volatile ServerConfigManager instance = null;
    /**
     * Double-checked locking: the volatile field lets other threads see the fully built instance
     * without entering the lock.
     */
    public static ServerConfigManager getInstance() {
        if(instance == null){
            synchronized(ServerConfigManager.class){
                if(instance == null){
                    instance = new ServerConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the server config, unless a request is already running.
     */
    public void requestServerConfig(FeatureCallback fCallback
            , ServerConfigCallback callback
    ) {
        // The flag is set by the listener's onStart, not here, so it only blocks calls made after
        // the request has started.
        if (!requesting) {
            if (Log.D) {
                Log.d(TAG, "GlobalInitialization serverConfig() BEGIN-->> ");
            }
            // onBegin runs on the caller's thread before the request is queued.
            if(callback != null){
                callback.onBegin();
            }
            HttpGroup.CustomOnAllListener listener = new ServerConfigRequestListener(this
                    , fCallback
                    , callback
            );
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("serverConfig");
            httpSetting.setHost(Configuration.getNgwHost());
            httpSetting.setListener(listener);
            httpSetting.setNeedGlobalInitialization(false);
            httpSetting.setTopPriority(true);
            HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
            // The request is added to an asynchronous pool, so results arrive later through the
            // listener, not from this method.
            httpGroupUtil.getHttpGroupaAsynPool().add(httpSetting);
        }
    }


    /**
     * The listener calls this after a successful save, but only when ConfigUtil.get(19) is true.
     */
    public interface FeatureCallback {

        void onFeatureReady();
    }

    /**
     * onBegin fires before queueing. Afterwards the listener calls onEnd for a completed response,
     * even one with no serverConfig object, or onError for a failure.
     */
    public interface ServerConfigCallback {
        void onBegin();
        void onEnd();
        void onError();
    }

    /**
     * Each callback in the manager's list runs after every successful save.
     */
    public interface ConfigUpdateCallback {
        void onConfigUpdated();
    }

    /**
     * Stores every non-null config entry in the preferences and in the in-memory config map.
     */
    final void saveServerConfig(final JSONObjectProxy serverConfig) {
        // The timestamp is taken before writing and is stored only if at least one entry was kept.
        long configTimestamp = System.currentTimeMillis();
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // Only httpsDomains is removed from the old preferences, and that removal is committed at
        // once. Other old keys stay and are overwritten only when the new config carries them.
        editor.remove("httpsDomains");
        editor.commit();
        // Unlike the preferences, the in-memory map is emptied, so after the loop it holds exactly
        // the new entries that are not null.
        if (!ConfigUtil.sServerConfigHashMap.isEmpty()) {
            ConfigUtil.sServerConfigHashMap.clear();
        }
        Iterator<String> servers = serverConfig.keys();
        while (servers.hasNext()) {
            String key = servers.next();
            // Keys for which getStringOrNull returns null are skipped in both stores.
            String value = serverConfig.getStringOrNull(key);
            if (value != null) {
                editor.putString(key, value);
                ConfigUtil.sServerConfigHashMap.put(key, value);
            }
        }
        if (!ConfigUtil.sServerConfigHashMap.isEmpty()) {
            editor.putLong("serverConfigTimestamp", configTimestamp);
        }
        // This flag is set even when the config yielded no stored entries.
        editor.putBoolean("serverConfig", true);
        try {
            // A false commit and a thrown exception both report an SP IO exception. Neither is
            // rethrown, so the listener goes on to notify the callbacks.
            boolean commitSucc = editor.commit();
            if (!commitSucc) {
                ConfigUtil.serverConfigExceptionReport(ConfigUtil.ExceptionType.TYPE_SP_IO_EXCEPTION, null, null, "ServerConfig");
            }
        } catch (Exception e) {
            ConfigUtil.serverConfigExceptionReport(ConfigUtil.ExceptionType.TYPE_SP_IO_EXCEPTION, null, null, "ServerConfig");
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }




    /**
     * upgrade_wifi_auto is written only while upgrade_wifi_setted is false. Once that flag is
     * true, the stored value is left as it is.
     */
    final void setUpgradeWifiAuto(final boolean value) {
        final String key = "upgrade_wifi_auto";
        if (!CommonUtil.getBooleanFromPreference("upgrade_wifi_setted", false)) {
            CommonUtil.putBooleanToPreference(key, value);
        }
    }

}
