package com.jd.lib.now;

import com.weltetia.common.utils.CommonBase;

/**
 * genToken callback. On success it loads the signed-in URL. On error the web view is left
 * unchanged, as CommonBase.queryBrowserUrl does not call back on failure.
 */
final class ProductUrlCallback implements CommonBase.BrowserUrlListener {
    final ProductWebActivity activity;

    final String targetUrl;

    ProductUrlCallback(ProductWebActivity productWebActivity, String targetUrl) {
        this.activity = productWebActivity;
        this.targetUrl = targetUrl;
    }

    @Override
    public final void onComplete(String generedUrl) {
        new StringBuilder("generUrl onSuccess----->").append(generedUrl);
        activity.webView.loadUrl(generedUrl);
    }
}
