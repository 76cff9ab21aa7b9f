/*
 * Turns a server reply into a URL callback. onComplete fires only when the body has code "0" and a
 * non-empty "data" string. Every other outcome ends in onError(null): a non-zero code, an empty
 * URL, a missing key or a transport error. onReady is passed on to the listener only when it also
 * implements BrowserAllUrlListener.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

final class BrowserUrlResponseListener implements HttpGroup.OnCommonListener {

    final CommonBase.BrowserNewUrlListener listener;

    BrowserUrlResponseListener(CommonBase.BrowserNewUrlListener newUrlListener) {
        listener = newUrlListener;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy body = httpResponse.getJSONObject();
        try {
            // getString throws JSONException when "code" is absent, so a missing code lands in the
            // catch below rather than in the non-zero branch.
            String code = body.getString("code");
            String url;
            if (Log.I) {
                Log.i("CommonUtil", "doPayFinishForward.code=" + code);
            }

            if ("0".equals(code)) {
                url = body.getString("data");
                if (Log.I) {
                    Log.i("CommonUtil", "doPayFinishForward.url=" + url);
                }

                // A null or empty "data" value counts as a failure, so onComplete is never called
                // with an empty URL.
                if (!TextUtils.isEmpty(url)) {
                    listener.onComplete(url);
                } else {
                    listener.onError(null);
                }
            } else {
                listener.onError(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(null);
        }
    }

    @Override
    public void onError(HttpError error) {
        listener.onError(null);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        if (listener != null && listener instanceof CommonBase.BrowserAllUrlListener) {
            ((CommonBase.BrowserAllUrlListener) listener).onReady();
        }
    }
}
