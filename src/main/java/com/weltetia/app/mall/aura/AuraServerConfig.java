/*
 * Holds the Aura server config string and turns its last two hex digits into eight flag bits.
 * updateServerConfig requests the config when online and when the throttle allows it. applyConfigs
 * stores the received string and applies the flags to AuraConfig at once through applyAuraFlags,
 * and clearServerConfig removes the stored value.
 */
package com.weltetia.app.mall.aura;

import android.content.SharedPreferences;

import com.weltetia.aura.wrapper.AuraConfig;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

public class AuraServerConfig extends com.weltetia.app.mall.aura.internal.KvConfig {
    private static AuraServerConfig instance;

    /**
     * Static throttle shared by every call on this class; it controls how often updateServerConfig
     * may send a request.
     */
    private static com.weltetia.app.mall.aura.internal.RequestThrottle switchStore = new com.weltetia.app.mall.aura.internal.RequestThrottle();

    public static synchronized AuraServerConfig getInstance() {
        if (instance == null) {
            instance = new AuraServerConfig();
        }
        return instance;
    }

    private AuraServerConfig() {
        //do nothing
    }

    /**
     * Returns true when any bit of flag is set in the parsed flags; flags 0x2f with flag 8 gives
     * 47 & 8 = 8, which is greater than 0, so the result is true.
     */
    public boolean isFlagSet(int flag) {
        return (getFlags() & flag) > 0;
    }

    private int getFlags() {
        String configStr = getServerConfigString().trim();
        // 215 is the fallback, used when the string is empty, fails to parse or falls outside 0 to
        // 255.
        int flags = 215;
        if (configStr != null && !configStr.equals("")) {
            try {
                // Only the last two characters count: "1a2f" becomes "2f", which parses as hex to
                // 47, while a value such as "zz" throws and keeps the fallback.
                if (configStr.length() > 2) {
                    configStr = configStr.substring(configStr.length() - 2);
                }
                flags = Integer.parseInt(configStr, 16);//radix=16
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A parse can still give a negative number: "-f" gives -15, which is reset to the
        // fallback.
        if (flags < 0 || flags > 255) {
            flags = 215;
        }
        return flags;
    }

    /**
     * 获取从服务器获取到aura的配置项.
     *
     * @return String
     */
    public String getServerConfigString() {
        return ConfigUtil.getStringFromPreference("auraServerConfig");
    }

    public void updateServerConfig(boolean isNetConnected) {
        if (isNetConnected && switchStore.isRefreshDue()) {
            requestConfig("auraServerConfig");
        }
    }

    private void saveServerConfig(String list) {
        // Writes only when the new value differs from what ConfigUtil returns for the key, which
        // avoids a needless commit; commit errors are printed only in debug.
        if (list != null && !list.equals(ConfigUtil.getStringFromPreference("auraServerConfig", "-1"))) {
            SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
            editor.putString("auraServerConfig", list);
            try {
                editor.commit();
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void applyAuraFlags() {
        //use-art-use-native-odex
        AuraConfig.setArtUseNativeOdex(isFlagSet(1));
        //set-check-dex-md5
        AuraConfig.setIsCheckDexMd5(isFlagSet(2));
        //set-extra-classloader-for-intent
        AuraConfig.setIsSetExtraClassLoaderForIntent(isFlagSet(4));
        //use-aura-dexopt
        AuraConfig.setIsUseAuraDexOpt(isFlagSet(8));
        //use-optdex-cache
        AuraConfig.setIsUseOptDexCache(isFlagSet(16));
        //use-hang-wait
        AuraConfig.setIsHangWait(isFlagSet(32));
        //check-dex-only-root-phone
        AuraConfig.setIsCheckDexOnlyRootPhone(isFlagSet(64));
        //use-new-resources-strategy
        AuraConfig.setIsUseNewResourcesStrategy(isFlagSet(128));
    }

    @Override
    public void applyConfigs(JSONObjectProxy jsonObject) {
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Only the first "auraServerConfig" key is handled, and the flags are applied
                // again right after saving, so AuraConfig follows the new value at once.
                if (key != null && "auraServerConfig".equals(key)) {
                    String flags = jsonObject.optString(key);
                    saveServerConfig(flags);
                    applyAuraFlags();
                    break;
                }
            }
        }
    }

    public void clearServerConfig() {
        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        editor.remove("auraServerConfig");

        try {
            editor.commit();
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
