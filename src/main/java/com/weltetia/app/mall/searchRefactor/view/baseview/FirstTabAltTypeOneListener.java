/*
 * On click, opens the filter popup for the second tab, passing secondTab, secondTabText, the value
 * 1, the stored filterItems list and tab number 2 to showFilterPopup.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FirstTabAltTypeOneListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    FirstTabAltTypeOneListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.secondTab, tabs.secondTabText, 1, filterItems, 2);
    }
}
