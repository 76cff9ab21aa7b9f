/*
 * Click handler that empties the tabs' checked filter indexes and installs a new FilterAdapter so
 * the list redraws unchecked.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

final class FilterClearClickListener implements View.OnClickListener {
    final ProductListFilterTabs tabs;

    FilterClearClickListener(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        // A null index set means nothing to clear.
        if(tabs.checkedIndexes != null) {
            tabs.checkedIndexes.clear();
            tabs.twoColumnList.setAdapter(tabs.new FilterAdapter());
        }
    }
}
