/*
 * Resume work for the web page: it refreshes the sequence in the user agent and resumes the web
 * view if one exists. It then refreshes the cart count even when there is no web view.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.WebViewHelper;

class CommonMFragment$16 implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$16(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        WebViewHelper.updateSeqInUA(this.this$0.mJdWebView.getWebView());
        if (this.this$0.mJdWebView.getWebView() != null) {
            this.this$0.mJdWebView.getWebView().onResume();
        }
        this.this$0.refreshCartCount();
    }
}
