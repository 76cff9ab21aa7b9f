/*
 * Runnable that opens a forwarded address in the web view, and falls back to the order list if
 * loading throws.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

class CommonMFragmentOpenUrlTask implements Runnable {
    final CommonMFragmentBrowserNewUrlListener listener;
    final String url;

    CommonMFragmentOpenUrlTask(CommonMFragmentBrowserNewUrlListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // A null or empty url, or a missing web view, does nothing here: it neither loads nor
            // falls back to the order list.
            if (listener.fragment.mJdWebView.getWebView() != null && !TextUtils.isEmpty(url)) {
                listener.fragment.mJdWebView.getWebView().loadUrl(url);
            }
        } catch (Exception e) {
            // 加载失败时跳转到订单列表
            listener.fragment.gotoOrderListActivity();
        }
    }
}
