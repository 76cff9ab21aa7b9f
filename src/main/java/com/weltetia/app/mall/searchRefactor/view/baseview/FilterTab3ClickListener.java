/*
 * Forwards any click to the filter tabs' onFilterTabClicked with the third tab's layout and text,
 * the value 0, the held item list and 3.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import java.util.ArrayList;

final class FilterTab3ClickListener implements View.OnClickListener {
    /**
     * The raw list is passed through untouched and is read only when a click arrives.
     */
    final ArrayList itemList;
    final ProductListFilterTabs filterTabs;

    FilterTab3ClickListener(ProductListFilterTabs tabs, ArrayList list)
    {
        this.filterTabs = tabs;
        this.itemList = list;
    }
    @Override
    public void onClick(View v) {
        filterTabs.onFilterTabClicked(filterTabs.thirdTab,filterTabs.thirdTabText,0,itemList,3);
    }
}
