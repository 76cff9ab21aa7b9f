/*
 * Converts the HTTP response of a pay browser URL query into a PayBrowserUrlCallback result: code
 * "0" with a non-empty payId and url yields onComplete with the GBK-decoded url plus payId and
 * appId parameters. Every failure path, including a decoding error, reports onError, with null
 * unless the HTTP layer supplied an error. Each callback call is guarded, so a null callback makes
 * the listener silent.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class SafePayBrowserUrlListener implements HttpGroup.OnCommonListener {

    final CommonBase.PayBrowserUrlCallback callback;
    final String appId;

    SafePayBrowserUrlListener(CommonBase.PayBrowserUrlCallback callback, String appId) {
        this.callback = callback;
        this.appId = appId;
    }

    /**
     * No preparation is needed before the request, so onReady is empty.
     */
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
        // Any code other than the exact string "0", a missing one included, is treated as failure.
        String code = object.optString("code");
        if (!"0".equals(code)) {
            if (this.callback != null) {
                this.callback.onError(null);
            }
            return;
        }
        String payId = object.optString("payId");
        String url = object.optString("url");
        if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(url)) {
            if (this.callback != null) {
                this.callback.onError(null);
            }
            return;
        }
        URLParamMap params = new URLParamMap();
        params.put("payId", payId);
        params.put("appId", this.appId);
        String decodeUrl;
        try {
            decodeUrl = URLDecoder.decode(url, "GBK");
        } catch (UnsupportedEncodingException e) {
            if (this.callback != null) {
                this.callback.onError(null);
            }
            return;
        }
        // mergerUrl is the decoded url with payId and appId merged in as parameters by HttpGroup.
        String mergerUrl = HttpGroup.mergerUrlAndParams(decodeUrl, params);
        if (Log.I) {
            Log.i("CommonBase", "queryNewPayBrowserUrl-->> mergerUrl:" + mergerUrl);
        }

        if (this.callback != null) {
            this.callback.onComplete(mergerUrl);
        }
    }

}
