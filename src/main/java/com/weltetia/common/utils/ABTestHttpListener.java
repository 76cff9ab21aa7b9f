/*
 * Handles the response of an A/B test request: when the JSON body has a funtionIdMap object,
 * several flag strings from it are copied into static fields of ABTestUtils and into CommonUtil's
 * shared preferences, saved in one commit, and the access time is then marked through
 * ABTestCacheHelper. Start and progress callbacks do nothing, and errors are only logged.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ABTestHttpListener implements HttpGroup.OnAllListener {
    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.d("ABTestUtils", " -->> onError() error:" + httpError.toString());
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("ABTestUtils", " -->> onEnd() code:" + httpResponse.getCode());
        }
        JSONObjectProxy jSONObjectOrNull = httpResponse.getJSONObject().getJSONObjectOrNull("funtionIdMap");
        // Without the map, neither the static fields nor the preferences change, and no access
        // time is marked.
        if (jSONObjectOrNull != null) {
            if (Log.D) {
                Log.d("ABTestUtils", " -->> onEnd() objctPoxy:" + jSONObjectOrNull.toString());
            }
            SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
            // productDetail and productCommentABTestType are always written with whatever
            // optString gives, while the four keys below are saved only when non-empty. A stored
            // value for those four therefore survives a missing one, even though the static field
            // is set to null.
            ABTestUtils.productType = jSONObjectOrNull.optString("productDetail");
            edit.putString("productDetail_3Tab", ABTestUtils.productType);
            edit.putString("productCommentABTestType", jSONObjectOrNull.optString("productCommentABTestType"));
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
            edit.commit();
            // The mark follows commit(), which saves synchronously, so it is set only once the
            // flags are stored.
            ABTestCacheHelper.markLastAccess("keyLastAccessAbTestBackFunctionId");
        }
    }
}
