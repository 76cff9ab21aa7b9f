/*
 * Passes the add-gift result to the caller's callback. A code of "0" means success; any other
 * code, or a network error, means failure. The callback may be null, since it is checked before
 * every use.
 */
package com.weltetia.app.mall.gift;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

final class GiftAddListener implements HttpGroup.OnCommonListener {

    final GiftShoppingRequest.GiftShoppingCallback callback;

    GiftAddListener(GiftShoppingRequest.GiftShoppingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject result = response.getJSONObject();
        // optString gives an empty string for a missing code, which fails the check. A numeric 0
        // becomes "0" and counts as success.
        String code = result.optString("code");
        if (!"0".equals(code)) {
            if (callback != null) {
                callback.onFailure();
            }
            
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onError(HttpError error) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams setting) {
        // Logs the request parameters only when Log.D is set.
        if (Log.D) {
            Log.d("GiftShoppingController", "json = " + setting.toString());
        }
    }

}
