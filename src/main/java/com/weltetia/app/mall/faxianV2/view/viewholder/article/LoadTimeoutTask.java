package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import java.util.TimerTask;

/**
 * Runs when a load did not report in time (or had no url): unless the page's onLoad came first, the load ends as
 * failed (no url) or as a network error (timeout).
 */
class LoadTimeoutTask extends TimerTask {
    static final int URL_EMPTY = 1;

    final RichtextWebView webView;
    final int code;

    LoadTimeoutTask(RichtextWebView webView, int code) {
        this.webView = webView;
        this.code = code;
    }

    @Override
    public void run() {
        if (!webView.getIsFinish(1)) {
            webView.mHandler.sendEmptyMessage(code == URL_EMPTY ? RichtextWebView.RICHTEXT_FAILED : RichtextWebView.RICHTEXT_NET_ERROR);
        }
    }
}
