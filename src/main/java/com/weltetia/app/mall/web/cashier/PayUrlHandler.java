/*
 * Screens each URL the web view is about to load for payment handling. Web URLs on one of two
 * fixed payment hosts are handed straight to PayUtils and consumed. Other URLs load normally, but
 * along the way non-open-app URLs reset the page's pay-completed flag, and open-app
 * "communication" links register a result receiver for the pay id they carry.
 */
package com.weltetia.app.mall.web.cashier;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.common.widget.JDWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUrlHandler extends FragmentHolder implements JDWebView.PayCheck {
    private String communicationHost = "communication";

    public PayUrlHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean checkPay(String url) {
        boolean interceptor = false;
        if (!TextUtils.isEmpty(url)) {
            if (isPayUrl(url)) {
                // 直接进入收银台
                PayUtils.doPayWithWebURL(((CommonMFragment) fragment).thisActivity, url, "4");
                interceptor = true;
            } else {
                final Uri uri = Uri.parse(url);
                //非openApp协议时，将h5的payComplete变量置为false
                if (!JumpUtil.isOpenAppScheme(uri.getScheme())) {
                    fragment.mWebJavaScript.setPayCompleted(false);
                }
                if (JumpUtil.isOpenAppScheme(uri.getScheme())) {
                    String host = uri.getHost();
                    // Only the "communication" host is examined; its params JSON must hold a type
                    // and either payId or, failing that, tokenKey.
                    if (communicationHost.equals(host)) {
                        String params = uri.getQueryParameter("params");
                        if (!TextUtils.isEmpty(params)) {
                            try {
                                JSONObject jsonObject = new JSONObject(params);
                                String type = jsonObject.getString("type");
                                String payID = null;
                                try {
                                    payID = jsonObject.getString("payId");
                                } catch (JSONException e) {
                                    // getString throws when payId is absent, so tokenKey is the
                                    // fallback; if tokenKey is missing too, the outer catch drops
                                    // the link silently.
                                    payID = jsonObject.getString("tokenKey");
                                }
                                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(payID)) {
                                    fragment.payID = payID;
                                    fragment.registerWXResultReceiver(type, payID);
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            }
        }
        // True only for payment-host URLs; communication links are registered but still returned
        // as not intercepted.
        return interceptor;
    }

    private boolean isPayUrl(String url) {
        boolean isPayUrl = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (fragment.isHttpOrHttps(uri.getScheme())) {
                // Host matching ignores case and applies only to http or https schemes.
                if ("pay.m.mall.example".equalsIgnoreCase(uri.getHost()) || "paybeta.m.mall.example".equalsIgnoreCase(uri.getHost())) {
                    isPayUrl = true;
                }
            }
        }
        return isPayUrl;
    }
}
