/*
 * Calls showFilterPopup(firstTab, firstTabText, 0, filterItems, 1) on each click; filterItems is
 * whatever list was given to the constructor, held by reference.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class PriceTabAltReopenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    PriceTabAltReopenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.firstTab, tabs.firstTabText, 0, filterItems, 1);
    }
}
