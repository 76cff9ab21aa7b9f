/*
 * Runnable that calls the page's musicStop() script through a javascript: URL. Any exception is
 * caught, and its stack trace is printed only when error logging is on.
 */
package com.weltetia.app.mall;

import com.weltetia.corelib.utils.Log;

class CommonMFragmentMusicStopTask implements Runnable {
    final CommonMFragment fragment;

    CommonMFragmentMusicStopTask(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.mJdWebView.getWebView() != null) {
                fragment.mJdWebView.getWebView().loadUrl("javascript:" + "musicStop()");
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
