/*
 * Handles the HTTP response of a pay browser URL query for a PayBrowserUrlCallback: with code "0"
 * and a non-empty payId and url it decodes the url as GBK, merges in payId and appId as parameters
 * and passes the result to onComplete; a rejected response goes to onError with null. onError
 * accepts a null callback, while onEnd calls the callback directly and so needs a non-null one.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class PayBrowserUrlListener implements HttpGroup.OnCommonListener {

    final CommonBase.PayBrowserUrlCallback callback;
    final String appId;

    PayBrowserUrlListener(CommonBase.PayBrowserUrlCallback callback, String appId) {
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        final JSONObjectProxy object = httpResponse.getJSONObject();
        String code = object.optString("code");
        if (!"0".equals(code)) {
            this.callback.onError(null);
            return;
        }
        String payId = object.optString("payId");
        String url = object.optString("url");
        if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(url)) {
            this.callback.onError(null);
            return;
        }
        URLParamMap params = new URLParamMap();
        params.put("payId", payId);
        params.put("appId", this.appId);
        String decodeUrl;
        try {
            decodeUrl = URLDecoder.decode(url, "GBK");
        } catch (UnsupportedEncodingException e) {
            if (Log.I) {
                e.printStackTrace();
            }
            // When GBK decoding fails the method returns after the optional stack trace, and the
            // callback receives neither onComplete nor onError.
            return;
        }
        String mergerUrl = HttpGroup.mergerUrlAndParams(decodeUrl, params);
        if (Log.I) {
            Log.i("CommonBase", "queryNewPayBrowserUrl-->> mergerUrl:" + mergerUrl);
        }

        this.callback.onComplete(mergerUrl);
    }

}
