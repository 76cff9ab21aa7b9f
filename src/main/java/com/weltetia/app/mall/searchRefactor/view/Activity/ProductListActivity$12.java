/*
 * Click handler that clears all filters and reloads products through the presenter, ignoring
 * clicks that SearchViewHelper.isFastClick reports as too quick.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.presenter.impl.list.ProductListPresenter;

class ProductListActivity$12 implements View.OnClickListener {
	final ProductListActivity activity;
	ProductListActivity$12(ProductListActivity activity){
	this.activity = activity;
}
@Override
public void onClick(View v) {
	// Clearing must come first so the reload runs without the old filters.
	if (!SearchViewHelper.isFastClick()) {
		// 清空筛选选项
		((ProductListPresenter)activity.getPresenter()).clearFilters();
		// 重新加载
		((ProductListPresenter)activity.getPresenter()).reloadProducts();
	}
}
};
