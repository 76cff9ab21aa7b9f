/*
 * Resolves the host to use for each business key, choosing between its release and beta host, and
 * keeps the per-key beta switches and two develop-type numbers in the "jd_host_config"
 * preferences. A HostModel is made lazily the first time its key is asked for, seeded from the
 * boolean saved under that key, and cached in hostModels, and getHost goes through that cache.
 * Switches and develop types reach storage only when saveHostConfigToSP is called. When the SDK
 * has no Application, nothing is read or saved and the defaults stay in use.
 */
package com.weltetia.jdsdk.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

import java.util.HashMap;

/**
 * 各业务主机的配置。Each key's release host comes from Configuration (its own key, else "host"); its
 * beta host from "beta_KEY" (else the release host). The host-select screen switches a key to beta,
 * and saveHostConfigToSP keeps those switches and the develop types.
 */
public class HostConfig {
    private static final String SP_NAME = "jd_host_config";
    private static final String KEY_DEVELOP_TYPE = "developType";
    private static final String KEY_RVC_DEVELOP_TYPE = "rvcDevelopType";
    /**
     * Created on the first getInstance call. The constructor reads the saved develop types then,
     * so if the Application is not yet set at that moment both stay 0 for the life of the process.
     */
    private static HostConfig instance;

    /**
     * One model per key, filled lazily by getHostModel. The host-select screen changes entries
     * here in memory.
     */
    private final HashMap<String, HostModel> hostModels = new HashMap<String, HostModel>();
    private int developType;
    private int rvcDevelopType;

    public static class HostModel {
        public String name;
        public int selectIndex;
        private boolean useBeta;

        HostModel(String name, boolean useBeta) {
            this.name = name;
            this.useBeta = useBeta;
        }

        /**
         * Not cached: Configuration is asked again on every call.
         */
        public String getReleaseHost() {
            return Configuration.getHost(name);
        }

        public String getBetaHost() {
            return Configuration.getProperty("beta_" + name, getReleaseHost());
        }

        public boolean isUseBeta() {
            return useBeta;
        }

        public void setUseBetaHost(boolean useBeta) {
            this.useBeta = useBeta;
        }

        public String getHost() {
            return useBeta ? getBetaHost() : getReleaseHost();
        }
    }

    private HostConfig() {
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            // A value that was never saved reads as 0.
            developType = sp.getInt(KEY_DEVELOP_TYPE, 0);
            rvcDevelopType = sp.getInt(KEY_RVC_DEVELOP_TYPE, 0);
        }
    }

    public static synchronized HostConfig getInstance() {
        if (instance == null) {
            instance = new HostConfig();
        }
        return instance;
    }

    private static SharedPreferences getSharedPreferences() {
        Application application = JdSdk.getInstance().getApplication();
        return application == null ? null : application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking for the same new key get one shared model. The saved
     * switch is read only when the model is first made; after that the switch lives in memory.
     */
    private synchronized HostModel getHostModel(String key) {
        HostModel model = hostModels.get(key);
        if (model == null) {
            SharedPreferences sp = getSharedPreferences();
            // For example, a key saved as true starts on its beta host. With no preferences
            // available, every new model starts on release.
            model = new HostModel(key, sp != null && sp.getBoolean(key, false));
            hostModels.put(key, model);
        }
        return model;
    }

    public String getHost(String key) {
        return getHostModel(key).getHost();
    }

    public synchronized HashMap<String, HostModel> getHostModelArrayMap() {
        return hostModels;
    }

    /**
     * Only models already created by getHostModel are written. A key that was never looked up in
     * this process keeps whatever value was saved for it earlier.
     */
    public synchronized void saveHostConfigToSP() {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (HostModel model : hostModels.values()) {
            editor.putBoolean(model.name, model.isUseBeta());
        }
        editor.putInt(KEY_DEVELOP_TYPE, developType);
        editor.putInt(KEY_RVC_DEVELOP_TYPE, rvcDevelopType);
        // apply writes in the background. The in-memory values are already current, so readers in
        // this process see the change at once.
        editor.apply();
    }

    /**
     * 0 线上, 1 预发, 2 开发
     */
    public void setDevelopType(int developType) {
        this.developType = developType;
    }

    public int getDevelopType() {
        return developType;
    }

    public void setRvcDevelopType(int rvcDevelopType) {
        this.rvcDevelopType = rvcDevelopType;
    }

}
