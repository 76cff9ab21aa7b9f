/*
 * Forwards any click to the filter tabs' onFilterTabClicked with the second tab's layout and text,
 * the value 0, the held item list and 2.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTab2ClickListener implements View.OnClickListener {
    /**
     * The raw list is passed through untouched and is read only when a click arrives.
     */
    final ArrayList itemList;
    final ProductListFilterTabs filterTabs;

    FilterTab2ClickListener(ProductListFilterTabs tabs, ArrayList list)
    {
        this.filterTabs = tabs;
        this.itemList = list;
    }
    @Override
    public void onClick(View v) {
        filterTabs.onFilterTabClicked(filterTabs.secondTab,filterTabs.secondTabText,0,itemList,2);
    }
}
