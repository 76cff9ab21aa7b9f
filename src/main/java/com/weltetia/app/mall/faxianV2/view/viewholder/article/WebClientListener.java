package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import com.weltetia.common.widget.JDWebView;

/**
 * The rich-text web view's page events for its load listener: start, finish, and an error (which ends the load
 * unless the page's onLoad came first).
 */
class WebClientListener implements JDWebView.PageLoadingListener {
    final RichtextWebView webView;

    WebClientListener(RichtextWebView webView) {
        this.webView = webView;
    }

    @Override
    public void started(String url) {
        if (webView.mRichTextLoadedListener != null) {
            webView.mRichTextLoadedListener.onStatusChanged(RichtextWebView.RICHTEXT_WEBVIEW_START);
        }
    }

    @Override
    public void finished(String url) {
        if (webView.mRichTextLoadedListener != null) {
            webView.mRichTextLoadedListener.onStatusChanged(RichtextWebView.RICHTEXT_WEBVIEW_FINISH);
        }
    }

    @Override
    public void onError(String url, int errorCode) {
        if (!webView.getIsFinish(1) && webView.mRichTextLoadedListener != null) {
            webView.mRichTextLoadedListener.onStatusChanged(RichtextWebView.RICHTEXT_WEBVIEW_ERROR);
        }
    }
}
