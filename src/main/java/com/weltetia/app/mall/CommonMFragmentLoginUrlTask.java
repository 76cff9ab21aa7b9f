/*
 * Runnable that loads a logged-in user's address into the web view when the view exists, and
 * clears the login flag in either case.
 */
package com.weltetia.app.mall;

class CommonMFragmentLoginUrlTask implements Runnable {
    final CommonMFragmentBrowserUrlListener listener;
    final String url;

    CommonMFragmentLoginUrlTask(CommonMFragmentBrowserUrlListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (listener.fragment.mJdWebView.getWebView() != null) {
            listener.fragment.mJdWebView.getWebView().loadUrl(url);
        }
        listener.fragment.loginFlag = false;
    }
}
