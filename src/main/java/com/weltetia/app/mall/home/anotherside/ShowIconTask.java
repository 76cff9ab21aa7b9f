/*
 * Runnable that can run on any thread and posts the flip onto the icon view's message queue with
 * the reverse flag given at construction.
 */
package com.weltetia.app.mall.home.anotherside;

/**
 * 翻转要在主线程开始：从后台线程转到图标的线程上。
 */
final class ShowIconTask implements Runnable {

    final AnotherSideIconView view;
    final boolean isReverse;

    ShowIconTask(AnotherSideIconView view, boolean isReverse) {
        this.view = view;
        this.isReverse = isReverse;
    }

    @Override
    public void run() {
        view.post(new Runnable() {
            @Override
            public void run() {
                // isReverse was fixed when the task was built, so this flip uses that direction.
                view.startFlip(isReverse);
            }
        });
    }
}
