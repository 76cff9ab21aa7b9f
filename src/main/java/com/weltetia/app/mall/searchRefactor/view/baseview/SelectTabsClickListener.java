/*
 * Closes the select tabs' sort popup on any click through SearchViewHelper.dismissPopup, reading
 * the popup field at click time.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

final class SelectTabsClickListener implements View.OnClickListener {
    final ProductListSelectTabs selectTabs;

    SelectTabsClickListener(ProductListSelectTabs selectTabs)
    {
        this.selectTabs = selectTabs;
    }
    @Override
    public void onClick(View v) {
        SearchViewHelper.dismissPopup(selectTabs.sortPopup);
    }
}
