/*
 * Receives the server-config HTTP response for ServerConfigManager and keeps owner.requesting true
 * from start until end or error. When the response holds a serverConfig object, it saves it,
 * notifies the owner's callbacks, refreshes network state, reports success, applies the HTTPS CA
 * and OkHttp switches and may fire the ready listener. Every ended response then notifies the
 * listener, records the access timestamp, may install the log system and initialises X5.
 */
package com.weltetia.common.utils;

import com.jd.framework.core.Framework;
import com.jd.framework.core.http.Config;
import com.weltetia.common.network.NetworkStatus;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ServerConfigCallback implements HttpGroup.CustomOnAllListener {
    final ServerConfigManager owner;
    final ServerConfigManager.ServerConfigReadyListener readyListener;
    final ServerConfigManager.ServerConfigListener listener;

    ServerConfigCallback(ServerConfigManager owner, ServerConfigManager.ServerConfigReadyListener readyListener, ServerConfigManager.ServerConfigListener listener) {
        this.owner = owner;
        this.readyListener = readyListener;
        this.listener = listener;
    }

    @Override
    public final void onProgress(int i, int i2) {
    }

    @Override
    public final void onStart() {
        owner.requesting = true;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A body without serverConfig skips the whole save-and-apply block, but the steps after it
        // still run.
        JSONObjectProxy jSONObjectOrNull = httpResponse.getJSONObject().getJSONObjectOrNull("serverConfig");
        if (jSONObjectOrNull != null) {
            owner.saveServerConfig(jSONObjectOrNull);
            // Locking on owner keeps the callbacks list steady during the loop, as long as code
            // that adds or removes callbacks also synchronizes on owner.
            synchronized (owner) {
                for (int i = 0; i < owner.callbacks.size(); i++) {
                    owner.callbacks.get(i).onConfigUpdated();
                }
            }
            NetworkStatus.update();
            if (NetworkStatus.isEnabled()) {
                owner.networkManager.refresh();
            }
            ConfigUtil.serverConfigExceptionReport(ConfigUtil.ServerConfigReportType.SUCCESS, "", "", "");
            Framework.getProvider().getNetworkConfig().needCheckHttpsCA = ConfigUtil.getKeySwitchState("needCheckHttpsCA");
            Config.useOkHttp = ConfigUtil.getKeySwitchState("okhttpFlag");
            // The ready listener fires only on a successful config with flag 19 set and a non-null
            // listener; it never fires from onError.
            if (ConfigUtil.get(19) && this.readyListener != null) {
                this.readyListener.onServerConfigReady();
            }
        }
        if (this.listener != null) {
            this.listener.onEnd();
        }
        ThrottleUtil.recordTimestamp("keyLastAccessServerConfig");
        if (Log.D) {
            Log.d(ServerConfigManager.TAG, "GlobalInitialization serverConfig() END-->> ");
        }
        if (ConfigUtil.get(18) && PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("logsys", ServerConfigManager.class.getSimpleName(), "fetch"))) {
            LogSysManager.getInstance().install();
        }
        X5WebInitializer.init();
        // requesting is cleared last, so it stays true through all the notifications and
        // initialisation above.
        owner.requesting = false;
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Unlike onEnd, an error skips saving, the timestamp, the log system and X5 init; it only
        // reports, notifies and clears the flag.
        ConfigUtil.serverConfigExceptionReport(ConfigUtil.ServerConfigReportType.REQUEST_ERROR, "", "", "ServerConfig");
        if (this.listener != null) {
            this.listener.onError();
        }
        owner.requesting = false;
    }
}
