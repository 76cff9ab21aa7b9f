/*
 * Reports the follow field of a followShop reply to an optional callback and sends transport
 * errors to onError. A null callback makes both events do nothing.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.common.utils.HttpGroup;

final class FollowShopListener implements HttpGroup.OnAllListener {
    final DataCallback callback;

    FollowShopListener(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // optBoolean yields false when the field is missing or not a boolean, so such a reply
        // reads as not followed rather than as an error.
        boolean followState = httpResponse.getJSONObject().optBoolean("follow");
        if (callback != null) {
            callback.onSuccess(followState);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}
