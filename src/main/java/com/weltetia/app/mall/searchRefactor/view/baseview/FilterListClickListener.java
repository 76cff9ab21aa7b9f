/*
 * Click handler that opens the filter popup anchored on the fourth tab and its label, passing the
 * list given at construction.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterListClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList filterList;

    FilterListClickListener(ProductListFilterTabs tabs, ArrayList filterList) {
        this.tabs = tabs;
        this.filterList = filterList;
    }

    @Override
    public final void onClick(View view) {
        // The same ArrayList object is passed each click, so changes made to it after construction
        // show in the popup.
        tabs.showFilterPopup(tabs.fourthTab, tabs.fourthTabText, 3, filterList, 4);
    }
}
