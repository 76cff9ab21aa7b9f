/*
 * Handles the response to a client-config request: on a success code whose dataVersion differs
 * from the version passed in, it copies the stack-control settings and a cache expiry into the
 * shared preferences. The error and ready callbacks do nothing, so a failed request leaves the
 * stored values unchanged.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ClientConfigResponseListener implements HttpGroup.OnCommonListener {
    final int cachedDataVersion;

    ClientConfigResponseListener(int dataVersion) {
        this.cachedDataVersion = dataVersion;
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        if (Log.D && json != null) {
            Log.d("JDGlobalInit", json.toString());
        }
        // Only a code string of exactly "0" counts; a missing body or any other code is ignored.
        if (json != null && "0".equals(json.optString("code"))) {
            int newDataVersion = json.optInt("dataVersion");
            // Only store the client config when the server reports a new data version
            if (newDataVersion != this.cachedDataVersion) {
                int cacheTimeSeconds = json.optInt("cacheTime");
                // Empty strings are stored when clientConfig is absent, so earlier values are
                // overwritten rather than kept.
                String notStackActivity = "";
                String controlActivity = "";
                String maxStackNum = "";
                JSONObjectProxy clientConfig = json.getJSONObjectOrNull("clientConfig");
                if (clientConfig != null) {
                    notStackActivity = clientConfig.optString("notStackActivity");
                    controlActivity = clientConfig.optString("controlActivity");
                    maxStackNum = clientConfig.optString("maxStackNum");
                }
                SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
                edit.putInt("shared_data_version_clientConfig", newDataVersion);
                edit.putString("shared_not_statck_activity_clientConfig", notStackActivity);
                // Expiry as an absolute time in milliseconds: cacheTime is in seconds, so 600
                // stores now plus 600000; the 1000L keeps the product in long arithmetic.
                edit.putLong("shared_cache_time_clientConfig", System.currentTimeMillis() + cacheTimeSeconds * 1000L);
                edit.putString("shared_control_activity_clientConfig", controlActivity);
                edit.putString("shared_max_stack_clientConfig", maxStackNum);
                // commit writes synchronously, so the values are persisted when onEnd returns.
                edit.commit();
            }
        }
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
