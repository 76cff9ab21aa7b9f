/*
 * Tells the second-page fragment it is shown when the drawer opens, and empties the second menu
 * container when the drawer closes with no second-page fragment.
 */
package com.weltetia.app.mall.product;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class FilterDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final SearchFilterFragment fragment;

    FilterDrawerListener(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDrawerOpened(View view) {
        if (fragment.secondPageFragment == null) {
            return;
        }
        // Any exception from onShow is printed and not rethrown, so drawer opening continues.
        try {
            fragment.secondPageFragment.onShow();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        // The container is emptied only when no second page exists; otherwise its views are kept.
        if (fragment.secondPageFragment == null) {
            fragment.secondMenuContainer.removeAllViews();
        }
    }
}
