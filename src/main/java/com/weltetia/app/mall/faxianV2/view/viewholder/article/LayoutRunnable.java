package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.ViewGroup;

/**
 * On the UI thread after the page's onLoad: the view takes the page's height (scaled from the page's width to the
 * view's width), then the page's result code (RICHTEXT_SUCCEED / FAILED / OFFLINE) goes to the listener.
 */
class LayoutRunnable implements Runnable {
    final RichtextWebView webView;
    final float height;
    final float width;
    final int code;

    LayoutRunnable(RichtextWebView webView, float height, float width, int code) {
        this.webView = webView;
        this.height = height;
        this.width = width;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == RichtextWebView.RICHTEXT_SUCCEED && height > 0) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            if (params != null) {
                int viewWidth = webView.getWidth();
                params.height = width > 0 && viewWidth > 0 ? Math.round(height * viewWidth / width) : Math.round(height);
                webView.setLayoutParams(params);
            }
        }
        if (webView.mRichTextLoadedListener != null) {
            webView.mRichTextLoadedListener.onStatusChanged(code);
        }
    }
}
