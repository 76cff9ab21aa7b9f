/*
 * On click, shows the filter popup for the fourth tab, passing fourthTab, fourthTabText, the value
 * 2, the stored filterItems and tab number 4.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class ThirdTabOpenListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    ThirdTabOpenListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.fourthTab, tabs.fourthTabText, 2, filterItems, 4);
    }
}
