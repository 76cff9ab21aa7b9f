/*
 * Runnable for pausing. If the web view exists, it runs two page scripts, deregisters the fragment
 * from personal message updates for the logged-in user, and pauses the web view last.
 */
package com.weltetia.app.mall;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

class CommonMFragmentPauseTask implements Runnable {
    final CommonMFragment fragment;

    CommonMFragmentPauseTask(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mJdWebView != null && fragment.mJdWebView.getWebView() != null) {
            fragment.mJdWebView.getWebView().loadUrl("javascript:MPing.EventSeries.androidSeries()");
            fragment.mJdWebView.getWebView().loadUrl("javascript:getAndroidUnionSeries()");
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).deregisterPersonalMessageObserver(fragment);
            fragment.mJdWebView.getWebView().onPause();
        }
    }
}
