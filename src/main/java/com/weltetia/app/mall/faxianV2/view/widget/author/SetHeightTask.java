/*
 * A Runnable that applies a captured height to the listener's AuthorPageView through setHeight
 * when it runs from the view's queue.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

final class SetHeightTask implements Runnable {
    private final HeightLayoutListener layoutListener;
    private final int height;

    SetHeightTask(HeightLayoutListener layoutListener, int height) {
        this.layoutListener = layoutListener;
        this.height = height;
    }

    @Override
    public final void run() {
        layoutListener.pageView.setHeight(height);
    }
}
