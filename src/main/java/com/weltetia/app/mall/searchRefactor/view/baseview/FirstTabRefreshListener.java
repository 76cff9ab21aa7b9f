/*
 * Forwards each click to showFilterPopup for secondTab and secondTabText with value 0 and number
 * 2; the list passed to the constructor is kept as the same object, not copied.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FirstTabRefreshListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    FirstTabRefreshListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.secondTab, tabs.secondTabText, 0, filterItems, 2);
    }
}
