/*
 * Turns sharing on for the page: it sets the fragment flag and enables both the web view's share
 * setting and its share button.
 */
package com.weltetia.app.mall;

class CommonMFragment$24 implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$24(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        this.this$0.isNeedShare = true;
        this.this$0.mJdWebView.setNeedShare(true);
        this.this$0.mJdWebView.setShareBtnState(true);
    }
}
