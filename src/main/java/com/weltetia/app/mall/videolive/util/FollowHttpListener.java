/*
 * HTTP listener for the shop-follow request that FollowLoginCallback sends. It reads the JSON
 * reply and reports the outcome through the FollowCallback held by that callback; start and
 * progress are only logged.
 */
package com.weltetia.app.mall.videolive.util;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class FollowHttpListener implements HttpGroup.OnAllListener {
    final FollowLoginCallback loginCallback;

    FollowHttpListener(FollowLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        Log.d(ShopFollower.TAG, "-------onEnd-----" + httpResponse.toString());

        // A reply whose "follow" or "subCode" field equals 1 counts as failure and calls onError.
        // Any other reply, including one with neither field, calls onSuccess; for example
        // {"follow":0} gives onSuccess.
        JSONObjectProxy json = httpResponse.getJSONObject();

        //3.deal response
        if ((json.has("follow") && 1 == json.optInt("follow"))
                || (json.has("subCode") && 1 == json.optInt("subCode"))) {
            // The FollowCallback may be null, and then the result is dropped.
            if (null != loginCallback.callback) {
                loginCallback.callback.onError();
            }
        } else {
            if (null != loginCallback.callback) {
                loginCallback.callback.onSuccess();
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {
        Log.d(ShopFollower.TAG, "-------onError-----" + httpError);
        if (null != loginCallback.callback) {
            loginCallback.callback.onError();
        }
    }

    @Override
    public void onProgress(int max, int progress) {
        Log.d(ShopFollower.TAG, "-------onProgress-----" + max + "   " + progress);
    }

    @Override
    public void onStart() {
        Log.d(ShopFollower.TAG, "-------onStart-----");
    }
}
