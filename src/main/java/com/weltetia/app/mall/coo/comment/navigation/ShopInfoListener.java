/*
 * Parses the shopInfo object of a getShopInfo reply into an EvaluateSuccessShopInfo for an
 * optional callback. A null parse result, any exception during extraction or parsing, and
 * transport errors all lead to onError. A null callback turns each of these into a no-op.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.EvaluateSuccessShopInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ShopInfoListener implements HttpGroup.OnAllListener {
    final DataCallback callback;

    ShopInfoListener(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        try {
            // The lookup, the toString and the parse share one try, so an exception from any of
            // them goes to the catch below and becomes onError.
            EvaluateSuccessShopInfo evaluateSuccessShopInfo = (EvaluateSuccessShopInfo) JDJSON.parseObject(jSONObject.getJSONObject("shopInfo").toString(), EvaluateSuccessShopInfo.class);
            if (evaluateSuccessShopInfo == null) {
                if (callback != null) {
                    callback.onError();
                }
            } else if (callback != null) {
                callback.onSuccess(evaluateSuccessShopInfo);
            }
        } catch (Exception e) {
            // The callback is told before anything is logged, and the stack trace is printed only
            // when debug logging (Log.D) is on.
            if (callback != null) {
                callback.onError();
            }
            if (Log.D) {
                e.printStackTrace();
            }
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
