/*
 * Clicking calls tabs.showFilterPopup(secondTab, secondTabText, 0, filterItems, 2); the clicked
 * view v is ignored, so the same popup request results whichever view was clicked.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FirstTabReopenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    FirstTabReopenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.secondTab, tabs.secondTabText, 0, filterItems, 2);
    }
}
