/*
 * Watches the URLs loaded by the web view for pay requests. A URL whose scheme is not the
 * fragment's scheme resets the pay-completed flag. A URL matching both scheme and payHost has its
 * params query value parsed as JSON, and if that yields a type and an id, the fragment records the
 * id and registers for the payment result. The method returns false in every case.
 */
package com.weltetia.app.mall;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.common.widget.JDWebView;

import org.json.JSONException;
import org.json.JSONObject;

class CommonMFragmentPayCheck implements JDWebView.PayCheck {
    final CommonMFragment fragment;

    CommonMFragmentPayCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkPay(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // This comparison ignores case, while the pay match below is case sensitive; so, for
            // example, an upper-case form of the scheme neither resets the flag nor matches. A URL
            // with no scheme always resets the flag.
            if (!this.fragment.scheme.equalsIgnoreCase(uri.getScheme())) {
                this.fragment.mWebJavaScript.setPayCompleted(false);
            }
            if (this.fragment.scheme.equals(uri.getScheme()) && this.fragment.payHost.equals(uri.getHost())) {
                String params = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject json = new JSONObject(params);
                        String paytype = json.getString("type");
                        String payId = "";
                        // The id is read from payId, falling back to tokenKey; if neither exists,
                        // the outer catch drops the request.
                        try {
                            payId = json.getString("payId");
                        } catch (JSONException e) {
                            payId = json.getString("tokenKey");
                        }
                        // Empty strings for either value also skip registration, leaving payID
                        // unchanged.
                        if (!TextUtils.isEmpty(paytype) && !TextUtils.isEmpty(payId)) {
                            this.fragment.payID = payId;
                            this.fragment.registerWXResultReceiver(paytype, payId);
                        }
                    } catch (JSONException e) {
                        // malformed pay params are ignored
                    }
                }
            }
        }
        return false;
    }
}
