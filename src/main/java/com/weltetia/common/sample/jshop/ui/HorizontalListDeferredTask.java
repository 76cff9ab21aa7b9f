/*
 * Runnable that, when run, passes its held JshopHorizontalListView to the static
 * JshopHorizontalListView.access$7200.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 延迟任务
 */
final class HorizontalListDeferredTask implements Runnable {

    final JshopHorizontalListView listView;

    HorizontalListDeferredTask(final JshopHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        JshopHorizontalListView.access$7200(listView);
    }
}
