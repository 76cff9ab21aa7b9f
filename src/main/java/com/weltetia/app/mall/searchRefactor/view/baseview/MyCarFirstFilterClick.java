package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

/**
 * Opens the "my car" dropdown under the first tab.
 */
final class MyCarFirstFilterClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;

    MyCarFirstFilterClick(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        tabs.showMyCarDropDown(tabs.firstFilter);
    }
}
