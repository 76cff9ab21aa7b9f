/*
 * Delayed step of a sort-button press. It asks the fragment to refresh its ware list with a search
 * request using the updated params. It then scrolls past the floors unless the pressed view is
 * tagged with a category-tab floor item.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopCateTabFloorItem;

final class SortScrollRunnable implements Runnable {
    final View view;
    final SortButtonClickListener listener;

    SortScrollRunnable(SortButtonClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public final void run() {
        this.listener.floorsFragment.refreshWareList("search", this.listener.floorsFragment.params);
        if (!(this.view.getTag() instanceof JshopCateTabFloorItem)) {
            // The target row is the first one after the floors and list headers; for example, 4
            // floors and 1 header give position 5.
            this.listener.floorsFragment.mListView.setSelection(this.listener.floorsFragment.floorCount + this.listener.floorsFragment.mListView.getHeaderViewsCount());
        }
    }
}
