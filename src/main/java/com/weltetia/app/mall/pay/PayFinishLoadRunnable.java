/*
 * Posted by PayFinishCallback to load the forwarded URL into the activity's webView. It skips an
 * empty URL or a null view, and any exception thrown while loading falls back to the order list.
 */
package com.weltetia.app.mall.pay;

import android.text.TextUtils;

final class PayFinishLoadRunnable implements Runnable {

    private final PayFinishCallback callback;

    private final String url;

    PayFinishLoadRunnable(final PayFinishCallback callback, final String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            if (callback.activity.webView != null && !TextUtils.isEmpty(url)) {
                callback.activity.webView.loadUrl(url);
            }
        } catch (Exception e) {
            callback.activity.jumpToOrderList();
        }
    }

}
