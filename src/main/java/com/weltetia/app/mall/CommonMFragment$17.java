/*
 * Asks the loaded page to stop its music by running its musicStop script function. Nothing happens
 * without a web view, and any exception is swallowed, with its stack trace printed only when error
 * logging is on.
 */
package com.weltetia.app.mall;

import com.weltetia.corelib.utils.Log;

class CommonMFragment$17 implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$17(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        try {
            if (this.this$0.mJdWebView.getWebView() != null) {
                this.this$0.mJdWebView.getWebView().loadUrl("javascript:musicStop()");
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
