/*
 * Forwards any click to the filter tabs' onFilterTabClicked with the fourth tab's layout and text,
 * the value 1 rather than 0, the held item list and 4.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTab4ClickListener implements View.OnClickListener {
    /**
     * The raw list is passed through untouched and is read only when a click arrives.
     */
    final ArrayList itemList;
    final ProductListFilterTabs filterTabs;

    FilterTab4ClickListener(ProductListFilterTabs tabs, ArrayList list)
    {
        this.filterTabs = tabs;
        this.itemList = list;
    }

    @Override
    public void onClick(View v) {
        filterTabs.onFilterTabClicked(filterTabs.fourthTab,filterTabs.fourthTabText,1,itemList,4);
    }
}
