/*
 * Handles the client configuration response. When the body has code "0" and a dataVersion
 * different from the one given at construction, it saves the new version, an absolute expiry time
 * and three strings from clientConfig into the shared preferences. Errors and the ready callback
 * are ignored.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ConfigVersionListener implements HttpGroup.OnCommonListener {
    final int dataVersion;

    ConfigVersionListener(int version) {
        this.dataVersion = version;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("JDGlobalInit", String.valueOf(json));
        }
        if (json != null && "0".equals(json.optString("code"))) {
            int newDataVersion = json.optInt("dataVersion");
            // An equal version means the stored config is current, so nothing is written and the
            // old expiry stays.
            if (newDataVersion != this.dataVersion) {
                // cacheTime is in seconds and becomes an absolute deadline in milliseconds; for
                // example, 3600 gives now plus 3,600,000 ms. The 1000L literal makes the product a
                // long, so large values do not overflow int.
                int cacheTimeSeconds = json.optInt("cacheTime");
                JSONObjectProxy clientConfig = json.getJSONObjectOrNull("clientConfig");
                String notStackActivity = "";
                String maxStackNum = "";
                String controlActivity = "";
                // Without clientConfig, the three strings are saved as empty, which replaces
                // earlier values.
                if (clientConfig != null) {
                    notStackActivity = clientConfig.optString("notStackActivity");
                    controlActivity = clientConfig.optString("controlActivity");
                    maxStackNum = clientConfig.optString("maxStackNum");
                }
                SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
                edit.putInt("shared_data_version_clientConfig", newDataVersion);
                edit.putString("shared_not_statck_activity_clientConfig", notStackActivity);
                edit.putLong("shared_cache_time_clientConfig", System.currentTimeMillis() + (cacheTimeSeconds * 1000L));
                edit.putString("shared_control_activity_clientConfig", controlActivity);
                edit.putString("shared_max_stack_clientConfig", maxStackNum);
                edit.commit();
            }
        }
    }
}
