package com.weltetia.app.mall.select;

/**
 * Adds only at a header count of one, so a second run after the add changes nothing.
 */
final class RestoreHeaderTask implements Runnable {
    final TitleLoadListener listener;

    RestoreHeaderTask(TitleLoadListener titleLoadListener) {
        listener = titleLoadListener;
    }

    @Override
    public final void run() {
        // Put the carousel header back when only one header is left on the list
        if (listener.activity.listView.getHeaderViewsCount() == 1) {
            listener.activity.listView.addHeaderView(listener.activity.carouselView);
        }
    }
}
