package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Saves the client config from a server response into shared preferences. Errors are ignored, so
 * previously stored values stay.
 */
final class ClientConfigResponseListener implements HttpGroup.OnCommonListener {
    final int cachedDataVersion;

    ClientConfigResponseListener(int i) {
        this.cachedDataVersion = i;
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        if (Log.D && jSONObject != null) {
            Log.d("JDGlobalInit", jSONObject.toString());
        }
        // Only code "0" counts as success. Any other code, or no JSON body, leaves the stored
        // values as they are.
        if (jSONObject != null && "0".equals(jSONObject.optString("code"))) {
            int optInt = jSONObject.optInt("dataVersion");
            // Only store the client config when the server reports a new data version
            if (optInt != this.cachedDataVersion) {
                int optInt2 = jSONObject.optInt("cacheTime");
                // Empty strings are stored when the response has no clientConfig object, replacing
                // earlier values.
                String str = "";
                String str2 = "";
                String str3 = "";
                JSONObjectProxy jSONObjectOrNull = jSONObject.getJSONObjectOrNull("clientConfig");
                if (jSONObjectOrNull != null) {
                    str = jSONObjectOrNull.optString("notStackActivity");
                    str2 = jSONObjectOrNull.optString("controlActivity");
                    str3 = jSONObjectOrNull.optString("maxStackNum");
                }
                SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
                edit.putInt("shared_data_version_clientConfig", optInt);
                edit.putString("shared_not_statck_activity_clientConfig", str);
                // Expiry in milliseconds. cacheTime is in seconds, so 600 gives now + 600000.
                edit.putLong("shared_cache_time_clientConfig", System.currentTimeMillis() + optInt2 * 1000L);
                edit.putString("shared_control_activity_clientConfig", str2);
                edit.putString("shared_max_stack_clientConfig", str3);
                // commit writes synchronously, so all five keys are saved in one write.
                edit.commit();
            }
        }
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
