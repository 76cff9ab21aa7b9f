/*
 * Unpacks a getUserCommentInfo reply into a CommentWareInfo for a DataCallback. Success needs, in
 * turn, a code equal to "0", a commentWareInfo key that holds an object, and a non-null parse of
 * that object. A failure at any step, or a transport error, ends in onError, and each path through
 * onEnd calls the callback once.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.CommentWareInfo;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

final class CommentWareInfoListener implements HttpGroup.OnAllListener {
    final DataCallback callback;

    CommentWareInfoListener(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObject jSONObject = httpResponse.getJSONObject();
        // Comparing from the literal side sends a missing or different code straight to onError.
        if ("0".equals(jSONObject.optString("code"))) {
            if (jSONObject.has("commentWareInfo")) {
                JSONObject optJSONObject = jSONObject.optJSONObject("commentWareInfo");
                // has() can be true while the value is not an object, in which case optJSONObject
                // returns null.
                if (optJSONObject == null) {
                    callback.onError();
                    return;
                }
                CommentWareInfo commentWareInfo = (CommentWareInfo) JDJSON.parseObject(optJSONObject.toString(), CommentWareInfo.class);
                if (commentWareInfo == null) {
                    callback.onError();
                    return;
                } else {
                    callback.onSuccess(commentWareInfo);
                    return;
                }
            }
            callback.onError();
            return;
        }
        callback.onError();
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        callback.onError();
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}
