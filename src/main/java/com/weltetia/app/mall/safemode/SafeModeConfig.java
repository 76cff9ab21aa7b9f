/*
 * Lazily created singleton that keeps the safe-mode switch and trigger count in a cache-directory
 * JSON file named with the version code, so each app version has its own settings. applyConfigs
 * overwrites the file with the received config. isOpen and getTriggerCount re-read the file on
 * every call, so a new config is seen on the next call.
 */
package com.weltetia.app.mall.safemode;

import android.content.Context;

import com.weltetia.app.mall.aura.internal.KvConfig;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 安全模式配置项
 */
public class SafeModeConfig extends KvConfig {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SafeModeConfig instance;

    private File configFile;

    public static SafeModeConfig getInstance() {
        if (instance == null) {
            synchronized (SafeModeConfig.class) {
                if (instance == null) {
                    instance = new SafeModeConfig();
                }
            }
        }
        return instance;
    }

    private SafeModeConfig() {
        Context context = JdSdk.getInstance().getApplication();
        String path = context.getCacheDir() + "/"+"safe_mode_config_"+ PackageInfoUtil.getVersionCode() + ".dat";
        configFile = new File(path);
        // Creation failures are ignored; readers then get an empty JSON object, so isOpen returns
        // false.
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void applyConfigs(JSONObjectProxy config) {
        if (config != null) {
            try {
                SafeModeFileUtil.writeFileText(config.toString(), configFile);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isOpen() {
        JSONObject configs = SafeModeFileUtil.readJsonFile(configFile);
        if (configs != null) {
            return configs.optBoolean("switch", false);
        }
        return false;
    }

    public int getTriggerCount() {
        JSONObject configs = SafeModeFileUtil.readJsonFile(configFile);
        int ret = 3;
        if (configs != null) {
            ret = configs.optInt("triggerCount");
        }
        // A missing key makes optInt return 0, and the result is never below 3: a stored 5 returns
        // 5, while a stored 1 or no value returns 3.
        return Math.max(ret, 3);
    }
}
