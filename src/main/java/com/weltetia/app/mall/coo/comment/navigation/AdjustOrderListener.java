/*
 * Turns the reply of an adjustOrder request into a callback outcome. An empty body, or a body that
 * parses to null, reports onError; otherwise the parsed AdJustOrder goes to onSuccess. Start and
 * progress events are ignored.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.app.mall.coo.comment.entity.AdJustOrder;
import com.weltetia.common.utils.HttpGroup;

final class AdjustOrderListener implements HttpGroup.OnAllListener {
    final DataCallback callback;

    AdjustOrderListener(DataCallback<AdJustOrder> dataCallback) {
        this.callback = dataCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        callback.onError();
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        String string = httpResponse.getString();
        // Checked before parsing, so an empty body never reaches JDJSON and always counts as a
        // failure.
        if (TextUtils.isEmpty(string)) {
            callback.onError();
            return;
        }
        AdJustOrder adjustOrder = (AdJustOrder) JDJSON.parseObject(string, AdJustOrder.class);
        if (adjustOrder == null) {
            callback.onError();
        } else {
            callback.onSuccess(adjustOrder);
        }
    }
}
