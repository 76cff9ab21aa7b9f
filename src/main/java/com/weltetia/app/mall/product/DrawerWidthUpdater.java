/*
 * Sets the second filter menu's layout width to the popup width SearchViewHelper computes for the
 * product activity, as a posted task.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class DrawerWidthUpdater implements Runnable {
    final SearchFilterFragment fragment;

    DrawerWidthUpdater(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only the layout params object is changed; no layout request is made here, so the new
        // width applies at the next layout pass.
        fragment.secondFilterMenu.getLayoutParams().width = SearchViewHelper.getPopupWidth((Activity) fragment.productActivity);
    }
}
