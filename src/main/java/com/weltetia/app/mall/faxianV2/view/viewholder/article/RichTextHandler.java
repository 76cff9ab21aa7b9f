package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a load result that was found off the UI thread (the timeout timer) to the load listener on the UI thread:
 * message what = the RichtextWebView.RICHTEXT_* status.
 */
class RichTextHandler extends Handler {
    final RichtextWebView webView;

    RichTextHandler(RichtextWebView webView) {
        super(Looper.getMainLooper());
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (webView.mRichTextLoadedListener != null) {
            webView.mRichTextLoadedListener.onStatusChanged(msg.what);
        }
    }
}
