/*
 * Runnable for resuming: it passes the web view to WebViewHelper.updateSeqInUA, resumes the view
 * when present, and refreshes the cart count.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.WebViewHelper;

class CommonMFragmentResumeWebViewTask implements Runnable {
    final CommonMFragment fragment;

    CommonMFragmentResumeWebViewTask(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WebViewHelper.updateSeqInUA(fragment.mJdWebView.getWebView());
        if (fragment.mJdWebView.getWebView() != null) {
            fragment.mJdWebView.getWebView().onResume();
        }
        fragment.refreshCartCount();
    }
}
