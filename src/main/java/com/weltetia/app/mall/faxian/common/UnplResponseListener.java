/*
 * Listens for an HTTP response, pulls the "unpl" string from its JSON body and saves it through
 * AdvertUtils.saveAdvertIds when present; start, progress and errors are ignored.
 */
package com.weltetia.app.mall.faxian.common;

import android.text.TextUtils;

import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.HttpGroup;

final class UnplResponseListener implements HttpGroup.OnAllListener {
    @Override
    public final void onProgress(int total, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (httpResponse.getJSONObject() != null) {
            String unpl = httpResponse.getJSONObject().optString("unpl");
            // An absent or empty value makes no save call.
            if (!TextUtils.isEmpty(unpl)) {
                AdvertUtils.saveAdvertIds("", unpl);
            }
        }
    }

    @Override
    public final void onStart() {
    }
}
