/*
 * Click handler that calls showFilterPopup with the second tab and its caption view, the value 0,
 * the list given at construction, and tab number 2.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FirstTabOpenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    FirstTabOpenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.secondTab, tabs.secondTabText, 0, filterItems, 2);
    }
}
