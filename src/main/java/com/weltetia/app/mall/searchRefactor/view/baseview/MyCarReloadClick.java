package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

/**
 * The reload button of a failed car list: shows the loading state again and asks for the cars.
 */
final class MyCarReloadClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;

    MyCarReloadClick(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        SearchViewHelper.hideView(tabs.reloadButton);
        SearchViewHelper.showView(tabs.progressBar);
        tabs.myCarShowText.setText(tabs.getResources().getString(R.string.filter_mycar_loading));
        SearchViewHelper.showView(tabs.myCarShowText);
        tabs.presenter.loadMyCar();
    }
}
