/*
 * Maps a remove-gifts response onto GiftOperationCallback: success only when "code" reads as
 * integer 0, failure for a null body, a missing code (default -1), other codes or request errors.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

final class RemoveGiftsCallbackListener implements HttpGroup.OnCommonListener {
    /**
     * Called without a null check, so the callback must not be null.
     */
    final GiftCartApi.GiftOperationCallback callback;

    RemoveGiftsCallbackListener(GiftCartApi.GiftOperationCallback giftOperationCallback) {
        callback = giftOperationCallback;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        callback.onFailure();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObject data = httpResponse.getJSONObject();
        if (data != null && data.optInt("code", -1) == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
