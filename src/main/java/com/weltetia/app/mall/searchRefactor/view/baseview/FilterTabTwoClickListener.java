/*
 * Opens the filter popup on the fourth tab and its label, passing the numbers 2 and 4. The list is
 * held by reference, so edits made to it before the tap are what showFilterPopup receives.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTabTwoClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabsView;
    final ArrayList tabItems;

    FilterTabTwoClickListener(ProductListFilterTabs productListFilterTabs, ArrayList arrayList) {
        tabsView = productListFilterTabs;
        tabItems = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        tabsView.showFilterPopup(tabsView.fourthTab, tabsView.fourthTabText, 2, tabItems, 4);
    }
}
