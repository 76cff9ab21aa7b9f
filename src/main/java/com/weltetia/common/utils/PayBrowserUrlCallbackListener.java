/*
 * Turns the HTTP response of a pay browser URL query into a PayBrowserUrlInfoCallback call: code
 * "0" with a non-empty payId and url leads to onPayUrlReady with the GBK-decoded url, payId and
 * appId merged in as parameters. Every other outcome, including a decoding failure, goes to
 * onError, passing null unless the HTTP layer itself supplied an error. Each callback call is
 * guarded, so a null callback makes the listener silent.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class PayBrowserUrlCallbackListener implements HttpGroup.OnCommonListener {
    final CommonBase.PayBrowserUrlInfoCallback callback;
    final String appId;

    PayBrowserUrlCallbackListener(CommonBase.PayBrowserUrlInfoCallback callback, String appId) {
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        if (this.callback != null) {
            this.callback.onReady();
        }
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
        // A null or missing code also fails this check, since the literal's equals returns false
        // for null.
        String code = object.getStringOrNull("code");
        if (!"0".equals(code)) {
            if (this.callback != null) {
                this.callback.onError(null);
            }
            return;
        }
        String payId = object.optString("payId");
        String url = object.optString("url");
        String payTypeCode = object.optString("payTypeCode");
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
            // The url is decoded as GBK percent-encoding before the payId and appId parameters are
            // merged onto it.
            decodeUrl = URLDecoder.decode(url, "GBK");
        } catch (UnsupportedEncodingException e) {
            if (this.callback != null) {
                this.callback.onError(null);
            }
            return;
        }
        String mergerUrl = HttpGroup.mergerUrlAndParams(decodeUrl, params);
        if (Log.I) {
            Log.i("CommonBase", "queryNewPayBrowserUrl-->> mergerUrl:" + mergerUrl);
        }

        if (this.callback != null) {
            this.callback.onPayUrlReady(mergerUrl, payId, this.appId);
        }
    }
}
