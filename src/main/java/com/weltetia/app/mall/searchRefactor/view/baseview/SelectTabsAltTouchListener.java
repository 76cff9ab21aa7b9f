/*
 * Closes the sort popup on every touch event passed to it.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class SelectTabsAltTouchListener implements View.OnTouchListener {
    final ProductListSelectTabs selectTabs;

    SelectTabsAltTouchListener(ProductListSelectTabs selectTabs)
    {
        this.selectTabs = selectTabs;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SearchViewHelper.dismissPopup(selectTabs.sortPopup);
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
