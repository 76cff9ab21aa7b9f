/*
 * Passes the remove-gift result to the callback: success only when the body exists and its code
 * reads as integer 0, failure otherwise and on network errors. The callback is called without a
 * null check, so it must be non-null.
 */
package com.weltetia.app.mall.gift;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

final class GiftRemoveListener implements HttpGroup.OnCommonListener {
    final GiftShoppingRequest.GiftShoppingCallback callback;

    GiftRemoveListener(GiftShoppingRequest.GiftShoppingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onError(HttpError error) {
        callback.onFailure();
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject jsonObject = response.getJSONObject();
        // optInt defaults to -1, so a missing code fails, while a string "0" parses to 0 and
        // succeeds.
        if (jsonObject != null && jsonObject.optInt("code", -1) == 0) {
            callback.onSuccess();
            return;
        }
        callback.onFailure();
    }
}
