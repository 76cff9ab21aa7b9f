/*
 * Bound to the main looper, so every message, from whatever thread it was sent, makes the pager
 * adapter redraw on the UI thread. The message's what and obj are ignored.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 每秒一次（TickTask 发来）：让秒杀页按时钟重算各商品的状态
 */
class MyHandler extends Handler {
    final MiaoShaChannelView view;

    MyHandler(MiaoShaChannelView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks can arrive before the adapter exists; such a tick is dropped.
        if (view.pagerAdapter != null) {
            view.pagerAdapter.notifyDataSetChanged();
        }
    }
}
