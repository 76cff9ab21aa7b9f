/*
 * Opens the third tab's filter popup on click, using value 2 and tab number 3 together with the
 * stored filterItems list; the clicked view v is ignored.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class SecondTabTypeTwoAltListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterItems;


    SecondTabTypeTwoAltListener(ProductListFilterTabs tabs, ArrayList filterItems) {
        this.tabs = tabs;
        this.filterItems = filterItems;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterPopup(tabs.thirdTab, tabs.thirdTabText, 2, filterItems, 3);
    }
}
