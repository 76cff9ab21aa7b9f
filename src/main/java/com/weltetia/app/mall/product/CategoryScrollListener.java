/*
 * Hides the soft keyboard when the category list begins a touch-driven scroll; other scroll states
 * and position updates are ignored.
 */
package com.weltetia.app.mall.product;

import android.widget.AbsListView;

final class CategoryScrollListener implements android.widget.AbsListView.OnScrollListener {
    final CategoryFilterPanel view;

    CategoryScrollListener(CategoryFilterPanel panel) {
        view = panel;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // The keyboard hides once a finger starts dragging.
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // Relies on the panel's activity having been set through setActivity before the first
            // drag.
            view.activity.hideSoftInput();
        }
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
