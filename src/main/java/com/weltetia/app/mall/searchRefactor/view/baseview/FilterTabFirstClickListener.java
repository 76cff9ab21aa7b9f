/*
 * Opens the filter popup anchored on the third tab and its text. It passes the item list captured
 * at construction and the values 1 and 3 as the remaining arguments to showFilterPopup.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTabFirstClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabsView;
    final ArrayList tabItems;

    FilterTabFirstClickListener(ProductListFilterTabs productListFilterTabs, ArrayList arrayList) {
        tabsView = productListFilterTabs;
        tabItems = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        tabsView.showFilterPopup(tabsView.thirdTab, tabsView.thirdTabText, 1, tabItems, 3);
    }
}
