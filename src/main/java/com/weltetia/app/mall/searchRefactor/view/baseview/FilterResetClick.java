package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

/**
 * Clears the values checked in the open dropdown and redraws its grid unchecked.
 */
final class FilterResetClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;

    FilterResetClick(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        if (tabs.selectedIndexes != null) {
            tabs.selectedIndexes.clear();
        }
        tabs.myCarListView.setAdapter(tabs.new BrandGridAdapter());
    }
}
