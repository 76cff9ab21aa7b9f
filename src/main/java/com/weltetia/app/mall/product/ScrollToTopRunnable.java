/*
 * Returns the category list to its first row after GroupExpandListener collapses another group.
 * The list first requests focus from touch, then selects row 0.
 */
package com.weltetia.app.mall.product;

final class ScrollToTopRunnable implements Runnable{

    final GroupExpandListener groupExpandListener;

    ScrollToTopRunnable(GroupExpandListener groupExpandListener) {
        this.groupExpandListener = groupExpandListener;
    }

    @Override
    public final void run() {
        groupExpandListener.filterLayout.expandableListView.requestFocusFromTouch();
        groupExpandListener.filterLayout.expandableListView.setSelection(0);
    }

}
