/*
 * Singleton holding the native-crash on/off flag stored under nativeSwitch. refreshSwitch asks the
 * KvConfig base to request that key. applyConfigs takes a config object, picks out nativeSwitch
 * and passes it to saveNativeSwitch, which stores a changed value and then notifies the one
 * registered listener.
 */
package com.weltetia.app.mall.crash;

import android.content.SharedPreferences;

import com.weltetia.app.mall.aura.internal.KvConfig;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

public class NativeCrashSwitch extends KvConfig {
    private static NativeCrashSwitch instance;

    private NativeCrashManager.SwitchListener listener;

    private NativeCrashSwitch() {
    }

    public static synchronized NativeCrashSwitch getInstance() {
        if (instance == null) {
            instance = new NativeCrashSwitch();
        }
        return instance;
    }

    /**
     * 请求更新配置表
     */
    void refreshSwitch() {
        requestConfig("nativeSwitch");
    }

    public boolean isOpen() {
        // Only the exact string "1" means open; a missing value defaults to "0", which is closed.
        return "1".equals(ConfigUtil.getStringFromPreference("nativeSwitch", "0"));
    }

    public synchronized void setListener(NativeCrashManager.SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void applyConfigs(JSONObjectProxy configs) {
        if (configs == null) {
            return;
        }

        Iterator<String> keys = configs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Null keys are skipped, and keys other than nativeSwitch are ignored.
            if (key == null) {
                continue;
            }

            if (key.equals("nativeSwitch")) {
                String itemConfig = configs.getStringOrNull(key);
                saveNativeSwitch(itemConfig);
            }
        }
    }

    private void saveNativeSwitch(String nativeSwitch) {
        if(nativeSwitch == null) {
            return;
        }

        // An unchanged value returns early, so the listener fires only on a real change.
        if(nativeSwitch.equals(ConfigUtil.getStringFromPreference("nativeSwitch", "0"))) {
            return;
        }

        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        editor.putString("nativeSwitch", nativeSwitch);

        try {
            // apply updates the in-memory preferences at once and writes to disk asynchronously; a
            // failure here is swallowed and the listener is still notified.
            editor.apply();
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        if(listener != null) {
            listener.onSwitchChanged();
        }
    }
}
