/*
 * When the sort popup is dismissed, turns the composite arrow back through
 * SearchViewHelper.rotateArrowUp, whatever caused the dismissal.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.widget.PopupWindow;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class SelectTabsAltDismissListener implements PopupWindow.OnDismissListener {
    final ProductListSelectTabs selectTabs;

    SelectTabsAltDismissListener(ProductListSelectTabs selectTabs)
    {
        this.selectTabs = selectTabs;
    }
    @Override
    public void onDismiss() {
        SearchViewHelper.rotateArrowUp(selectTabs.compositeArrow);
    }
}
