/*
 * Dismisses the filter tabs' popup window as soon as the view this listener is attached to
 * receives any touch event.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class FilterTabTouchListener implements View.OnTouchListener {
    final ProductListFilterTabs tabsView;

    FilterTabTouchListener(ProductListFilterTabs productListFilterTabs) {
        tabsView = productListFilterTabs;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        SearchViewHelper.dismissPopup(tabsView.popupWindow);
        // Returning false leaves the touch unconsumed, so the touched view still handles it after
        // the popup is dismissed.
        return false;
    }
}
