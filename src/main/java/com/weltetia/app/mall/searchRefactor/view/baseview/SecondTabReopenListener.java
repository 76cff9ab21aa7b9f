/*
 * Each click calls showFilterPopup(thirdTab, thirdTabText, 1, filterItems, 3); the list is the one
 * handed to the constructor, kept as the same object.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class SecondTabReopenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    SecondTabReopenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.thirdTab, tabs.thirdTabText, 1, filterItems, 3);
    }
}
