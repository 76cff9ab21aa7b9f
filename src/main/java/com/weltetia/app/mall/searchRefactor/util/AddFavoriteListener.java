/*
 * Response listener for the add-favorite request built in SearchViewHelper.addToFavorite; only
 * onEnd acts, showing the server's message as a centered toast on the stored activity.
 */
package com.weltetia.app.mall.searchRefactor.util;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AddFavoriteListener implements HttpGroup.OnAllListener {
    final BaseActivity activity;

    AddFavoriteListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // optString falls back to empty when the key is absent, so no toast appears without a
        // message.
        String msg = httpResponse.getJSONObject().optString("addFavorite", "");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastInCenter(activity, (byte) 2, msg, 0);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int progress, int total) {
    }
}
