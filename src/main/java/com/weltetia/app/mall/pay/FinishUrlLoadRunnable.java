/*
 * Loads the finish URL into the activity's webView when run from the handler. A null webView or an
 * empty URL skips loading, and an exception while loading sends the user to the order list.
 */
package com.weltetia.app.mall.pay;

import android.text.TextUtils;

class FinishUrlLoadRunnable implements Runnable {
    final CashierFinishForwardListener outer;
    final String url;

    FinishUrlLoadRunnable(CashierFinishForwardListener outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            if (outer.activity.webView != null && !TextUtils.isEmpty(url)) {
                outer.activity.webView.loadUrl(url);
            }
        } catch (Exception e) {
            //动态加载的FinishUrl存在错误是时，应该跳转到订单列表
            outer.activity.gotoOrderListActivity();
        }
    }
}
