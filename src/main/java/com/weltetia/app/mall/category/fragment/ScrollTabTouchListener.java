/*
 * On any touch, reports the fragment's list and stored position to the scroll tab holder, if one
 * is set.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTabTouchListener implements View.OnTouchListener {

    final ScrollTabHolderListFragment fragment;

    ScrollTabTouchListener(ScrollTabHolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.scrollTabHolder != null) {
            this.fragment.scrollTabHolder.onListScrolled(this.fragment.mListView, 0, this.fragment.mPosition);
        }
        // Returning false leaves the touch unconsumed, so the list still handles it.
        return false;
    }
}
