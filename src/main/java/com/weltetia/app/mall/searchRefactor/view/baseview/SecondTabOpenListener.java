/*
 * On click, opens the filter popup for the third tab, passing thirdTab, thirdTabText, the value 1,
 * the stored list and tab number 3.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class SecondTabOpenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    SecondTabOpenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.thirdTab, tabs.thirdTabText, 1, filterItems, 3);
    }
}
