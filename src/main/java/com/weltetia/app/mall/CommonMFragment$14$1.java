/*
 * Runs the fragment's loadWebView; the token callback posts it through the fragment once the new
 * URL is stored.
 */
package com.weltetia.app.mall;

class CommonMFragment$14$1 implements Runnable {
    final /* synthetic */ CommonMFragment$14 this$1;

    CommonMFragment$14$1(CommonMFragment$14 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        this.this$1.this$0.loadWebView();
    }
}
