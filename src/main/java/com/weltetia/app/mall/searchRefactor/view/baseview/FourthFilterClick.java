package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;

/**
 * Opens the fourth tab's dropdown with the fourth filter of the list; the statistic names tab 4.
 */
final class FourthFilterClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList<SearchFilter> filters;

    FourthFilterClick(ProductListFilterTabs tabs, ArrayList<SearchFilter> filters) {
        this.tabs = tabs;
        this.filters = filters;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterDropDown(tabs.fourthFilter, 3, filters, 4);
    }
}
