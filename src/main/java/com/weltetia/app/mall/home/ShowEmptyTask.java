/*
 * Runnable that switches the floor product screen to its empty state by showing the empty view and
 * taking the list out of layout.
 */
package com.weltetia.app.mall.home;

import android.view.View;

final class ShowEmptyTask implements Runnable {
    final FloorProductListController owner;
    ShowEmptyTask(FloorProductListController owner) {
        this.owner = owner;
    }

    public final void run(){
        owner.activity.emptyView.setVisibility(View.VISIBLE);
        owner.activity.mListView.setVisibility(View.GONE);
    }
}
