/*
 * Loads the callback's URL into the web view if there is one, and clears loginFlag in either case.
 */
package com.weltetia.app.mall;

class CommonMFragment$27$1 implements Runnable {
    final /* synthetic */ CommonMFragment$27 this$1;
    final /* synthetic */ String val$url;

    CommonMFragment$27$1(CommonMFragment$27 this$1, String str) {
        this.this$1 = this$1;
        this.val$url = str;
    }

    public void run() {
        if (this.this$1.this$0.mJdWebView.getWebView() != null) {
            this.this$1.this$0.mJdWebView.getWebView().loadUrl(this.val$url);
        }
        this.this$1.this$0.loginFlag = false;
    }
}
