/*
 * Runs on the Timer's own thread, so it touches no view: it only sends empty message 0 to the
 * view's handler, which acts on the main looper.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import java.util.TimerTask;

/**
 * 秒杀楼层的秒表：每秒在主线程刷新一次
 */
class TickTask extends TimerTask {
    final MiaoShaChannelView view;

    TickTask(MiaoShaChannelView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}
