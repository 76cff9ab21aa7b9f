/*
 * Click handler that passes thirdTab, its caption view, the value 2, the constructor's item list
 * and number 3 to tabs.showFilterPopup.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class SecondTabTypeTwoListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    SecondTabTypeTwoListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.thirdTab, tabs.thirdTabText, 2, filterItems, 3);
    }
}
