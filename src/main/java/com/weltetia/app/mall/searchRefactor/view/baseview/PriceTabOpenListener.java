/*
 * Click listener for the first tab's filter popup: passes firstTab with its text view, the value
 * 0, its stored item list and number 1 to showFilterPopup.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class PriceTabOpenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    PriceTabOpenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.firstTab, tabs.firstTabText, 0, filterItems, 1);
    }
}
