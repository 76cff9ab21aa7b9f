package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;

/**
 * Opens the first tab's dropdown with the first filter of the list; the statistic names tab 1.
 */
final class TripleFirstFilterClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ArrayList<SearchFilter> filters;

    TripleFirstFilterClick(ProductListFilterTabs tabs, ArrayList<SearchFilter> filters) {
        this.tabs = tabs;
        this.filters = filters;
    }

    @Override
    public final void onClick(View v) {
        tabs.showFilterDropDown(tabs.firstFilter, 0, filters, 1);
    }
}
