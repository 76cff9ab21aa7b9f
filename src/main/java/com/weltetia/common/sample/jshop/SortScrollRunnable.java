package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopCateTabFloorItem;

final class SortScrollRunnable implements Runnable {
    final View view;
    final SortButtonClickListener listener;

    SortScrollRunnable(SortButtonClickListener sortButtonClickListener, View view) {
        this.listener = sortButtonClickListener;
        this.view = view;
    }

    public final void run() {
        // Reloads the "search" request with the updated pageParams.
        JShopHomeFloorsFragment.access$6500(this.listener.floorsFragment, "search", this.listener.floorsFragment.pageParams);
        // When the click came from a view without a category-tab tag, the list jumps to the
        // category tab row, offset by the header count.
        if (!(this.view.getTag() instanceof JshopCateTabFloorItem)) {
            this.listener.floorsFragment.mListView.setSelection(this.listener.floorsFragment.cateTabPosition + this.listener.floorsFragment.mListView.getHeaderViewsCount());
        }
    }
}
