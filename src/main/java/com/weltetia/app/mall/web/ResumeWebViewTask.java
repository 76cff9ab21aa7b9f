/*
 * Runnable for resuming a web page. It updates the sequence value in the web view's user agent,
 * resumes the web view and marks it visible, then refreshes the cart count.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.utils.WebViewHelper;

class ResumeWebViewTask implements Runnable
{
    final CommonMFragment fragment;

    ResumeWebViewTask(CommonMFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        WebViewHelper.updateSeqInUA(fragment.mJdWebView.getWebView());

        // updateSeqInUA is called before this null check, and only resume and the visibility
        // change wait for a web view to exist.
        if (fragment.mJdWebView.getWebView() != null)
        {
            fragment.mJdWebView.onResume();
            fragment.mJdWebView.notifyWebViewVisible(true);
        }

        fragment.refreshCartCount();
    }
}
