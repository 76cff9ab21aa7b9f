package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;

/**
 * The confirm button of a value dropdown: hands the checked indexes of its filter to the presenter,
 * which searches again, and closes the dropdown.
 */
final class FilterConfirmClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final SearchFilter filter;
    final FilterViewGroup filterGroup;

    FilterConfirmClick(ProductListFilterTabs tabs, SearchFilter filter, FilterViewGroup filterGroup) {
        this.tabs = tabs;
        this.filter = filter;
        this.filterGroup = filterGroup;
    }

    @Override
    public final void onClick(View v) {
        tabs.presenter.onFilterSelected(filter, tabs.selectedIndexes == null
                ? new ArrayList<Integer>() : new ArrayList<Integer>(tabs.selectedIndexes));
        tabs.getPopupWindow().dismiss();
    }
}
