/*
 * Handles the reply to an HTTP request for A/B test settings by reading the "funtionIdMap" object,
 * copying its values into static fields of ABTestUtils and saving them to shared preferences. Only
 * onError and onEnd do anything. Errors are logged and change no state.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ABTestConfigListener implements HttpGroup.OnAllListener {
    ABTestConfigListener() {
    }

    @Override
    public final void onProgress(int i, int i2) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("ABTestUtils", " -->> onError() error:" + httpError.toString());
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("ABTestUtils", " -->> onEnd() code:" + httpResponse.getCode());
        }
        // Everything below depends on this map. If it is absent, no field, preference or timestamp
        // is updated.
        JSONObjectProxy jSONObjectOrNull = httpResponse.getJSONObject().getJSONObjectOrNull("funtionIdMap");
        if (jSONObjectOrNull != null) {
            if (Log.D) {
                Log.d("ABTestUtils", " -->> onEnd() objctPoxy:" + jSONObjectOrNull.toString());
            }
            SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
            // Unlike the later keys, this value is stored every time, with no emptiness check.
            ABTestUtils.productType = jSONObjectOrNull.optString("productDetail");
            edit.putString("productDetail_3Tab", ABTestUtils.productType);
            // The static field is overwritten even with null or empty. Only the stored copy is
            // guarded: a missing key leaves the field null while the saved preference keeps its
            // old value.
            ABTestUtils.optCombineSettingFlag = jSONObjectOrNull.getStringOrNull("optCombineSetting");
            if (!TextUtils.isEmpty(ABTestUtils.optCombineSettingFlag)) {
                edit.putString("optCombineSetting", ABTestUtils.optCombineSettingFlag);
            }
            ABTestUtils.optCDNFeatureFlag = jSONObjectOrNull.getStringOrNull("optCDNFeatureFlag");
            if (!TextUtils.isEmpty(ABTestUtils.optCDNFeatureFlag)) {
                edit.putString("optCDNFeatureFlag", ABTestUtils.optCDNFeatureFlag);
            }
            ABTestUtils.optPluginFlag = jSONObjectOrNull.getStringOrNull("productAura");
            if (!TextUtils.isEmpty(ABTestUtils.optPluginFlag)) {
                edit.putString("productAura", ABTestUtils.optPluginFlag);
            }
            ABTestUtils.productType_new = jSONObjectOrNull.getStringOrNull("skuDetail");
            if (!TextUtils.isEmpty(ABTestUtils.productType_new)) {
                edit.putString("skuDetail", ABTestUtils.productType_new);
            }
            // commit writes synchronously, so the values are on disk before the timestamp below is
            // recorded.
            edit.commit();
            // Recorded only when the map was present, so a reply without it leaves the last-access
            // time unchanged.
            ThrottleUtil.recordTimestamp("keyLastAccessAbTestBackFunctionId");
        }
    }

    @Override
    public final void onStart() {
    }
}
