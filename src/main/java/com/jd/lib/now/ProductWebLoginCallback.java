/*
 * Login callback for a web page target: k builds a URL and loads it in the activity's web view,
 * while onError and a only build a message string and do nothing else.
 */
package com.jd.lib.now;

import android.net.Uri;

final class ProductWebLoginCallback implements jd.wjlogin_sdk.a.a.k {
    final ProductWebActivity activity;

    final String targetUrl;

    ProductWebLoginCallback(ProductWebActivity productWebActivity, String str) {
        this.activity = productWebActivity;
        this.targetUrl = str;
    }

    @Override
    public final void k(String token, String newTokenStr) {
        // For example, a first argument "b", key "x" and target "a b" give "b?wjmpkey=x&to=a%20b";
        // only the target is encoded.
        String generedUrl = token + "?wjmpkey=" + newTokenStr + "&to=" + Uri.encode(targetUrl);
        new StringBuilder("generUrl onSuccess----->").append(generedUrl);
        activity.webView.loadUrl(generedUrl);
    }

    @Override
    public final void onError(String str) {
        new StringBuilder("onError----->").append(str);
    }

    @Override
    public final void a(jd.wjlogin_sdk.model.c_2 response) {
        new StringBuilder("onFail----->").append(response.toString());
    }
}
