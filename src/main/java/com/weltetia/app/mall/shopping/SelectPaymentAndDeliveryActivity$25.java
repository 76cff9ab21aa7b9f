/*
 * Loads the bundled map page from the app assets into the captured web view. The hasLoadMapUrl
 * flag limits this to the first run; later runs do nothing.
 */
package com.weltetia.app.mall.shopping;

import android.webkit.WebView;

class SelectPaymentAndDeliveryActivity$25 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final WebView val$webView;

    SelectPaymentAndDeliveryActivity$25(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        WebView paramWebView) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$webView = paramWebView;
    }

    public void run() {
        if (!this.this$0.hasLoadMapUrl) {
            this.val$webView.loadUrl("file:///android_asset/map.htm");
            this.this$0.hasLoadMapUrl = true;
        }
    }
}
