/*
 * Pause work for the web page: when a web view exists, it runs two page script hooks, deregisters
 * the fragment from personal message updates and pauses the web view. With no web view, none of
 * these steps run, including the deregistration.
 */
package com.weltetia.app.mall;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

class CommonMFragment$18 implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$18(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        if (this.this$0.mJdWebView.getWebView() != null) {
            this.this$0.mJdWebView.getWebView().loadUrl("javascript:MPing.EventSeries.androidSeries()");
            this.this$0.mJdWebView.getWebView().loadUrl("javascript:getAndroidUnionSeries()");
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.deregisterPersonalMessageObserver(this.this$0);
            this.this$0.mJdWebView.getWebView().onPause();
        }
    }
}
