package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

class ProductListActivity$17 implements View.OnClickListener {
	final ProductListActivity activity;
	ProductListActivity$17(ProductListActivity activity){
	this.activity = activity;
}
@Override
public void onClick(View v) {
	activity.retryLoad();
}
};
