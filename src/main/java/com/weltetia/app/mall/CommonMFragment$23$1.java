/*
 * Loads the URL returned after payment into the web view. An empty URL or a missing web view does
 * nothing, and any exception while loading opens the order list instead.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

class CommonMFragment$23$1 implements Runnable {
    final /* synthetic */ CommonMFragment$23 this$1;
    final /* synthetic */ String val$url;

    CommonMFragment$23$1(CommonMFragment$23 this$1, String str) {
        this.this$1 = this$1;
        this.val$url = str;
    }

    public void run() {
        try {
            if (this.this$1.this$0.mJdWebView.getWebView() != null && !TextUtils.isEmpty(this.val$url)) {
                this.this$1.this$0.mJdWebView.getWebView().loadUrl(this.val$url);
            }
        } catch (Exception e) {
            this.this$1.this$0.gotoOrderListActivity();
        }
    }
}
