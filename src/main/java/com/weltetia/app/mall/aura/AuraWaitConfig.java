/*
 * Fetches and stores the Aura wait time, in seconds, from a server key-value config.
 * requestWaitSeconds asks for the auraWaitSeconds key at most once per throttle interval.
 * handleConfigs receives the response, writes the value to shared preferences and pushes it to
 * AuraConfig. getWaitSeconds reads the stored value back.
 */
package com.weltetia.app.mall.aura;

import android.content.SharedPreferences;

import com.weltetia.app.mall.aura.internal.BaseKvConfig;
import com.weltetia.app.mall.aura.internal.RequestThrottle;
import com.weltetia.aura.wrapper.AuraConfig;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

/**
 * aura控制项 AuraWaitTime配置
 *
 */
public final class AuraWaitConfig extends BaseKvConfig {
    private static AuraWaitConfig instance;
    /**
     * Static, so one throttle is shared by every request rather than kept per activity.
     */
    private static RequestThrottle waitGate = new RequestThrottle();

    static {
        // 10 * 60 * 1000 ms is ten minutes between allowed requests.
        waitGate.setIntervalMillis(10 * 60 * 1000);
    }

    private AuraWaitConfig() {

    }

    /**
     * 单例
     *
     * @return
     */
    public static AuraWaitConfig getInstance() {
        if (instance == null) {
            synchronized (AuraServerConfig.class) {
                if (instance == null) {
                    instance = new AuraWaitConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 请求kv配置
     *
     * @param activity
     */
    public final void requestWaitSeconds(IMyActivity activity, boolean hangWaitFlag) {
        if (activity == null) {
            Log.v("AuraOptWaitTime", "activity is null");
            return;
        }

        // Skips the request while the previous one is still within the ten-minute interval.
        if (!waitGate.isRefreshDue()) {
            return;
        }

        requestKvConfig(activity, "auraWaitSeconds");
    }

    /**
     * 获取等待时长
     *
     * @return
     */
    public static int getWaitSeconds() {
        SharedPreferences sharePreferences = CommonUtil.getJdSharedPreferences();
        // Falls back to 2 seconds when nothing has been saved yet, for example before the first
        // config response is handled.
        int waitSeconds = sharePreferences.getInt("auraWaitSeconds", 2);
        return waitSeconds;
    }

    @Override
    public final void handleConfigs(JSONObjectProxy jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Other keys in the response are ignored; only auraWaitSeconds is saved.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (name == null) {
                continue;
            }
            // 保存配置到本地
            if ("auraWaitSeconds".equals(name)) {
                try {
                    int optWaitSeconds = jsonObject.optInt("auraWaitSeconds");
                    SharedPreferences sharePreferences = CommonUtil.getJdSharedPreferences();
                    SharedPreferences.Editor editor = sharePreferences.edit();
                    if ("auraWaitSeconds".equals(name)) {
                        editor.putInt(name, optWaitSeconds);
                    }
                    try {
                        // commit writes synchronously. A failure is printed only when Log.D is
                        // set, and AuraConfig is still updated below.
                        editor.commit();
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                    AuraConfig.setWaitSeconds(optWaitSeconds);
                } catch (Exception e) {

                }
            }
        }
    }
}
