package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

/**
 * Opens the "my car" dropdown under the second tab.
 */
final class MyCarSecondFilterClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;

    MyCarSecondFilterClick(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        tabs.showMyCarDropDown(tabs.secondFilter);
    }
}
