/*
 * Runnable posted after token generation completes; it reaches the fragment through the listener
 * and calls loadWebView.
 */
package com.weltetia.app.mall;

/**
 * Title: loadWebView<br>
 */
class CommonMFragmentLoadWebViewTask implements Runnable {
    final CommonMFragmentAllUrlListener listener;

    CommonMFragmentLoadWebViewTask(CommonMFragmentAllUrlListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadWebView();
    }
}
