/*
 * Handler on the main looper, so anything posted through it runs on the UI thread; it holds its
 * fragment.
 */
package com.weltetia.app.mall.home;

import android.os.Handler;
import android.os.Looper;

/**
 * 北京版首页的界面线程 Handler：渲染后、恢复时的延时任务与浮层的消息都经它，暂停、停止时一并清除
 */
class HomeHandler extends Handler {
    final JDHomeBJFragment fragment;

    HomeHandler(JDHomeBJFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
