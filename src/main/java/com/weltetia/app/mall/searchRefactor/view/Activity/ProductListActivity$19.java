/*
 * Deferred task that resets the search box and shows the results: it clears the box's focus, picks
 * a hint by the presenter's page type, then makes tabsView and wareInfoList visible.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.presenter.impl.list.ProductListPresenter;

class ProductListActivity$19 implements  Runnable {
	final ProductListActivity activity;
	ProductListActivity$19(ProductListActivity activity){
	this.activity = activity;
}

@Override
public void run() {
	activity.autoCompleteEt.clearFocus();
	// productDetail and couponbatch get their own hints, and any other page type gets the default
	// one; getPageType must not return null.
	if (((ProductListPresenter)activity.getPresenter()).getPageType().equals("productDetail")) {
		activity.autoCompleteEt.setHint(activity.getString(R.string.search_promotion_product));
	} else if (((ProductListPresenter)activity.getPresenter()).getPageType().equals
			("couponbatch")) {
		activity.autoCompleteEt.setHint(activity.getString(R.string.search_couponbatch_product));
	} else {
		activity.autoCompleteEt.setHint(
				activity.getString(R.string.homeActivity_autoComplete));
	}
	activity.tabsView.setVisibility(View.VISIBLE);
	activity.wareInfoList.setVisibility(View.VISIBLE);
}
};
