package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;

/**
 * Opens the third tab's dropdown with the third filter of the list; the statistic names tab 3.
 */
final class ThirdFilterClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList<SearchFilter> filters;

    ThirdFilterClick(ProductListFilterTabs tabs, ArrayList<SearchFilter> filters) {
        this.tabs = tabs;
        this.filters = filters;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterDropDown(tabs.thirdFilter, 2, filters, 3);
    }
}
