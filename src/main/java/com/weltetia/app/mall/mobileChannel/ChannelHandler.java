/*
 * Only message 1 is acted on, and only once topButton exists; other messages, and message 1 before
 * the button is set, are dropped with no effect.
 */
package com.weltetia.app.mall.mobileChannel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 频道页的消息：1 表示有可分享的链接，显示标题栏的分享按钮
 */
class ChannelHandler extends Handler {
    final JDMobileChannel activity;

    ChannelHandler(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && activity.topButton != null) {
            activity.topButton.setVisibility(View.VISIBLE);
        }
    }
}
