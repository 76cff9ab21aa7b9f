/*
 * Click listener whose each click calls retryLoad on the activity it was built with.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

class ProductListRetryClickListener implements View.OnClickListener {
	final ProductListActivity activity;
	ProductListRetryClickListener(ProductListActivity activity){
	this.activity = activity;
}
@Override
public void onClick(View v) {
	activity.retryLoad();
}
};
