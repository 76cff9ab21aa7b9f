/*
 * On click, shows the filter popup for the first tab, passing firstTab, firstTabText, the value 0,
 * the stored filterItems and tab number 1. The clicked view is unused.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class PriceTabAltOpenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    PriceTabAltOpenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.firstTab, tabs.firstTabText, 0, filterItems, 1);
    }
}
