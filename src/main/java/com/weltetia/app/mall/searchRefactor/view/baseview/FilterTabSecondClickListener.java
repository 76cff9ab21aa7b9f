/*
 * When tapped, asks the filter tabs view to show its popup for the third tab and its label. It
 * passes the item list held since construction and the numbers 1 and 3.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTabSecondClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabsView;
    final ArrayList tabItems;

    FilterTabSecondClickListener(ProductListFilterTabs productListFilterTabs, ArrayList arrayList) {
        tabsView = productListFilterTabs;
        tabItems = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        tabsView.showFilterPopup(tabsView.thirdTab, tabsView.thirdTabText, 1, tabItems, 3);
    }
}
