package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

/**
 * A touch on the grey area below the dropdown closes it; the touch is not consumed.
 */
final class GrayAreaTouchListener implements View.OnTouchListener {
    final ProductListFilterTabs tabs;

    GrayAreaTouchListener(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SearchViewHelper.dismissPopup(tabs.popupWindow);
        return false;
    }
}
