/*
 * Each time the tab is clicked, shows the filter popup for the second tab and its label, with the
 * captured item list and the numbers 0 and 2.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTabZeroClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabsView;
    final ArrayList tabItems;

    FilterTabZeroClickListener(ProductListFilterTabs productListFilterTabs, ArrayList arrayList) {
        tabsView = productListFilterTabs;
        tabItems = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        tabsView.showFilterPopup(tabsView.secondTab, tabsView.secondTabText, 0, tabItems, 2);
    }
}
