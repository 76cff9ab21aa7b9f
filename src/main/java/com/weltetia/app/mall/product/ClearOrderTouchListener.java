/*
 * Touch listener that clears the price radio group, marks the filter as having no selected order
 * and calls access$8100 with true.
 */
package com.weltetia.app.mall.product;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.entity.SearchFilter;

final class ClearOrderTouchListener implements android.view.View.OnTouchListener {
    final SearchFilter filter;
    final SearchFilterFragment fragment;

    ClearOrderTouchListener(SearchFilterFragment fragment, SearchFilter searchfilter) {
        this.fragment = fragment;
        filter = searchfilter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        fragment.priceRadioGroup.clearCheck();
        // -1 is an order no radio button has, matching the group just cleared.
        filter.setSelectedOrder(-1);
        SearchFilterFragment.access$8100(fragment, true);
        // false lets the touch continue to the view's own handling.
        return false;
    }
}
