/*
 * Defers one TextView update. The view and the string are captured at construction, and run sets
 * exactly that text, so the update can be posted and carried out later.
 */
package com.weltetia.app.mall.settlement;

import android.widget.TextView;

/**
 * 运行在主线程的设值
 */
final class NoticeTextRunnable implements Runnable {
    /**
     * Activity
     */
    final FillOrderActivityWithNotice notice;
    /**
     * 视图
     */
    final TextView textView;
    /**
     * 值
     */
    final String text;

    /**
     * 构造
     */
    NoticeTextRunnable(FillOrderActivityWithNotice notice, TextView textView, String text) {
        this.notice = notice;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void run() {
        this.textView.setText(this.text);
    }
}
