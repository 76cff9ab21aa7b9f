/*
 * Opens the second tab's filter popup on click with value 1 and tab number 2; across these
 * listeners the last argument runs from 1 for firstTab to 4 for fourthTab.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FirstTabTypeOneAltListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    FirstTabTypeOneAltListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.secondTab, tabs.secondTabText, 1, filterItems, 2);
    }
}
