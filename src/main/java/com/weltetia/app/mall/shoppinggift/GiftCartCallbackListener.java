/*
 * Adapts an HttpGroup response to GiftOperationCallback for addGiftToCart: a "code" read as the
 * string "0" means success, any other code or a request error means failure, and a null callback
 * is skipped in every branch.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class GiftCartCallbackListener implements HttpGroup.OnCommonListener {
    final GiftCartApi.GiftOperationCallback callback;

    GiftCartCallbackListener(GiftCartApi.GiftOperationCallback giftOperationCallback) {
        this.callback = giftOperationCallback;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.d("GiftShoppingController", "json = " + httpResponse.getJSONObject());
        // optString also turns a numeric 0 into "0", while a missing code gives an empty string
        // and so failure.
        if ("0".equals(httpResponse.getJSONObject().optString("code"))){
            if(null != this.callback){
                this.callback.onSuccess();
            }
        }else{
            if((this.callback != null)){
                this.callback.onFailure();
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("GiftShoppingController", "json = " + httpError.toString());
        if((this.callback != null)){
            this.callback.onFailure();
        }
    }

    /**
     * Only logs the request parameters; no callback fires before the response.
     */
    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        Log.d("GiftShoppingController", "json = " + httpSettingParams.toString());
    }
}
