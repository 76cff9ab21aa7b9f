/*
 * Wraps a requestLayout call on a HorizontalListView in a Runnable, so it can be posted and run
 * later.
 */
package com.weltetia.common.ui;

 class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }

}
