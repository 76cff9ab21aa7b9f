/*
 * Runnable that holds a title TextView and, when run, has the fragment blink it, so the blink can
 * be queued as a task.
 */
package com.weltetia.app.mall.personel.home;

import android.widget.TextView;

/**
 * 标题文字动画Runnable
 */
class TitleTextUpdater implements Runnable {

    final JDPersonalFragment fragment;
    final TextView titleView;

    TitleTextUpdater(JDPersonalFragment fragment, TextView titleView) {
        this.fragment = fragment;
        this.titleView = titleView;
    }

    @Override
    public void run() {
        fragment.blinkView(titleView);
    }
}
