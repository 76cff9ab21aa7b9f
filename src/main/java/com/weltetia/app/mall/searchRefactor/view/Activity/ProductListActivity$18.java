/*
 * Deferred task that runs a presenter search with the given JSON params.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.text.TextUtils;

import com.weltetia.app.mall.searchRefactor.presenter.impl.list.ProductListPresenter;

import org.json.JSONObject;

class ProductListActivity$18 implements  Runnable {
	final ProductListActivity activity;
	final JSONObject params;
	ProductListActivity$18(
			ProductListActivity activity,
			JSONObject params){
	this.activity = activity;
	this.params = params;
}

/**
 * The second argument is true only when the presenter's keyword is non-empty, with TextUtils
 * treating null as empty; the third is always false.
 */
@Override
public void run() {
	((ProductListPresenter) activity.getPresenter()).searchWithParams(params, !TextUtils
			.isEmpty(((ProductListPresenter) activity.getPresenter()).keyword), false);
	
}
};
