package com.weltetia.common.sample.jshop;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1001, sent when the dynamic detail comes back to the front, reloads its comments, which
 * may have changed meanwhile.
 */
final class DetailHandler extends Handler {
    DetailHandler(JShopDynamicDetailActivity activity) {
        this.activity = activity;
    }

    final JShopDynamicDetailActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001 && activity.commentView != null) {
            activity.commentView.reload();
        }
    }
}
