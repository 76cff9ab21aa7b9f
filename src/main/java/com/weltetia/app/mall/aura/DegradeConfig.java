/*
 * Keeps the single instance that asks the server for service degradation settings and saves three
 * of the returned switches into the app's shared preferences. fetchDegradeConfig sends the request
 * through the base class, gated by a shared throttle. The base class's listener later calls
 * handleConfigs with the response's configs object. A recognised key is written only when its
 * value differs from the stored one, and all other keys are ignored.
 */
package com.weltetia.app.mall.aura;

import android.content.SharedPreferences;

import com.weltetia.app.mall.aura.internal.BaseKvConfig;
import com.weltetia.app.mall.aura.internal.RequestThrottle;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

/**
 * 服务降级配置
 */
public class DegradeConfig extends BaseKvConfig {

    private static DegradeConfig instance;
    /**
     * Static, so every fetch in the process shares one refresh schedule; a request is sent only
     * when it reports that a refresh is due.
     */
    private static RequestThrottle requestThrottle = new RequestThrottle();

    private DegradeConfig() {}

    public static DegradeConfig getInstance() {

        // Double-checked lazy creation: the outer test skips locking once the instance exists, and
        // the inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DegradeConfig.class) {
                if (instance == null) {
                    instance = new DegradeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 向服务器请求动态下发的服务降级配置信息
     * @param activity
     * @param isReportError
     */
    public final void fetchDegradeConfig(IMyActivity activity, boolean isReportError) {
        // A null activity only logs and returns, and no request is made.
        if (activity == null) {
            Log.v("DegradeConfigFromServer", "activity is null");
            return;
        }
        if (requestThrottle.isRefreshDue()) {
            super.requestKvConfig(activity, "bundleDegradeConfig");
        }
    }

    @Override
    public final void handleConfigs(JSONObjectProxy configs) {
        if (configs == null) {
            return;
        }

        // Only bundleDegradeSwitch, navWeb2Native and nav2WebSwitch are stored, each by the same
        // steps; any other key is skipped.
        for (Iterator<String> it = configs.keys(); it.hasNext();) {
            String key = it.next();
            if (key != null && ("bundleDegradeSwitch".equals(key))) {
                String value = configs.optString(key);
                // The stored value is read with -1 as the default, so a write happens only on
                // change: with nothing stored, an incoming "1" is written but "-1" is not, and if
                // "1" is already stored another "1" is skipped.
                if (value != null && !value.equals(ConfigUtil.getStringFromPreference("bundleDegradeSwitch", "-1"))) {
                        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences()
                            .edit();
                        editor.putString("bundleDegradeSwitch", value);
                        // commit writes synchronously; a thrown exception is printed only when
                        // debug logging is on, and the loop carries on with the next key.
                        try {
                            editor.commit();
                        } catch (Exception e) {
                            if (Log.D) {
                                e.printStackTrace();
                            }
                        }
                }
            }else if (key != null && ("navWeb2Native".equals(key))) {
                String value = configs.optString(key);
                if (value != null && !value.equals(ConfigUtil.getStringFromPreference("navWeb2Native", "-1"))) {
                    SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences()
                            .edit();
                    editor.putString("navWeb2Native", value);
                    try {
                        editor.commit();
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }
            }else if (key != null && ("nav2WebSwitch".equals(key))) {
                String value = configs.optString(key);
                if (value != null && !value.equals(ConfigUtil.getStringFromPreference("nav2WebSwitch", "-1"))) {
                    SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences()
                            .edit();
                    editor.putString("nav2WebSwitch", value);
                    try {
                        editor.commit();
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
