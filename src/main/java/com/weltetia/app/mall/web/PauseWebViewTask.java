/*
 * Runnable for pausing a web page. It calls two JavaScript functions on the page, stops the
 * fragment from receiving personal message updates, stops the web view and marks it hidden.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;

class PauseWebViewTask implements Runnable
{
    final CommonMFragment fragment;

    PauseWebViewTask(CommonMFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // Does nothing if the web view wrapper is null.
        if (fragment.mJdWebView != null) {
            fragment.mJdWebView.executeJs("javascript:MPing.EventSeries.androidSeries()");
            fragment.mJdWebView.executeJs("javascript:getAndroidUnionSeries()");

            // The returned instance is discarded, so only the call's side effect matters before
            // deregistering.
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.deregisterPersonalMessageObserver(fragment);
            fragment.mJdWebView.onStop();
            fragment.mJdWebView.notifyWebViewVisible(false);
        }
    }
}
