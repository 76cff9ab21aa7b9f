/*
 * Carries a measured height from the layout listener to a later run on the view's queue, where
 * updateParentHeight applies it.
 */
package com.weltetia.app.mall.goodstuff.view.view;

final class LayoutSizeTask implements Runnable {
    final LayoutSizeListener listener;
    final int height;

    LayoutSizeTask(LayoutSizeListener listener, int height) {
        this.listener = listener;
        this.height = height;
    }

    @Override
    public final void run() {
        GoodStuffAnimLinearLayout.updateParentHeight(listener.layout, height);
    }
}
