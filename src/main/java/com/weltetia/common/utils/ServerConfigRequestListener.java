/*
 * HTTP listener for the server config request, which moves the manager between busy and idle.
 * onStart marks the manager busy. onEnd saves the serverConfig object if one is present, notifies
 * the update callbacks and reapplies the network, upgrade, keep-alive and feature switches. It
 * then reports the end, records the access time, may install the log system and clears the busy
 * flag. onError reports the failure and also clears the flag.
 */
package com.weltetia.common.utils;

import com.jd.framework.volley.adapter.VolleyQueueFactory;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.NetworkSwitchConfig;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ServerConfigRequestListener implements HttpGroup.CustomOnAllListener {
    final ServerConfigManager.FeatureCallback featureCallback;
    final ServerConfigManager.ServerConfigCallback callback;
    final ServerConfigManager manager;

    ServerConfigRequestListener(final ServerConfigManager manager
            , final ServerConfigManager.FeatureCallback fCallback
            , final ServerConfigManager.ServerConfigCallback callback
    ) {
        this.manager = manager;
        this.featureCallback = fCallback;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        manager.requesting = true;
    }

    @Override
    public void onEnd(HttpResponse response) {
        // A response without a serverConfig object skips the save and the switch updates but still
        // reaches onEnd and the steps after it.
        JSONObjectProxy serverConfig = response.getJSONObject().getJSONObjectOrNull("serverConfig");
        if (serverConfig != null) {
            manager.saveServerConfig(serverConfig);

            synchronized(manager)
            {
                // The size is read again on every pass, so a callback added to the list during
                // iteration is also visited.
                for(int i=0; i<manager.callbacks.size(); ++i)
                {
                    manager.callbacks.get(i).onConfigUpdated();
                }
            }

            // The switch is refreshed after the save. If it is enabled, the network module is
            // initialised again.
            NetworkSwitchConfig.refresh();
            boolean needInitH5 = NetworkSwitchConfig.isEnabled();
            if (needInitH5) {
                manager.networkManager.init();
            }
            // Both switch states are read after the new config has been saved.
            manager.setUpgradeWifiAuto(ConfigUtil.getKeySwitchState2("upgradeByWifi"));
            VolleyQueueFactory.setKeepAlive(ConfigUtil.getKeySwitchState("keepAliveSwitch"));

            if (ConfigUtil.get(19)) {
                if (featureCallback != null) {
                    featureCallback.onFeatureReady();
                }
            }
        }
        // This runs whether or not the response carried a config.
        if (callback != null) {
            callback.onEnd();
        }

        // Records the access time under this key for ThrottleUtil, even when no config was
        // received.
        ThrottleUtil.recordTimestamp("keyLastAccessServerConfig");

        if (Log.D) {
            Log.d(ServerConfigManager.TAG, "GlobalInitialization serverConfig() END-->> ");
        }
        // The log system is installed only when config switch 18 is on and the phone-state
        // permission check passes.
        if (ConfigUtil.get(18) && PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("logsys", ServerConfigManager.class.getSimpleName(), "fetch"))){
            LogSysManager.getInstance().install();
        }
        X5Utils.initX5Switch();
        // The flag is cleared last, so new requests stay refused until all the steps above have
        // run.
        manager.requesting = false;
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onError(HttpError error) {
        // On failure nothing is saved and no switches change; only the report and the error
        // callback run.
        ConfigUtil.serverConfigExceptionReport(ConfigUtil.ExceptionType.TYPE_REQUEST_ERROR, "", "", "ServerConfig");
        if (callback != null) {
            callback.onError();
        }
        // Clearing the flag lets the next requestServerConfig call send a new request.
        manager.requesting = false;
    }
}
