/*
 * Sends every click to tabs.showFilterPopup for the first tab, with value 0, the constructor's
 * filterItems list and tab number 1; the clicked view is not consulted.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class PriceTabReopenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    PriceTabReopenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.firstTab, tabs.firstTabText, 0, filterItems, 1);
    }
}
