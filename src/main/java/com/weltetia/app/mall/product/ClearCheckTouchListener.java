/*
 * On any touch, clears the price radio group, sets the filter's selected order to -1 and calls
 * access$8100 with true.
 */
package com.weltetia.app.mall.product;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.entity.SearchFilter;

final class ClearCheckTouchListener implements android.view.View.OnTouchListener {
    final SearchFilter filter;
    final SearchFilterFragment fragment;

    ClearCheckTouchListener(SearchFilterFragment fragment, SearchFilter searchfilter) {
        this.fragment = fragment;
        filter = searchfilter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        fragment.priceRadioGroup.clearCheck();
        filter.setSelectedOrder(-1);
        SearchFilterFragment.access$8100(fragment, true);
        // Returning false leaves the event unconsumed, so the touched view still receives and
        // handles it as normal.
        return false;
    }
}
