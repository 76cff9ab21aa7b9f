/*
 * Runnable that asks the held VerticalScrollTextView to redraw by calling invalidate when it runs.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 滚动重绘任务
 */
final class VerticalScrollRedrawTask implements Runnable {

    final VerticalScrollTextView view;

    VerticalScrollRedrawTask(final VerticalScrollTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
