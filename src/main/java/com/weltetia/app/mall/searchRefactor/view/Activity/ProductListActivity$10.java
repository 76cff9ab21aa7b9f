/*
 * Click handler that opens ShoppingCartNewActivity, then reports the Searchlist_GotoShopcart event
 * through the activity's ProductListPresenter with its current statistics extra.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.impl.list.ProductListPresenter;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;

class ProductListActivity$10 implements  View.OnClickListener {
	final ProductListActivity activity;
	ProductListActivity$10(ProductListActivity activity){
	this.activity = activity;
}

@Override
public void onClick(View view) {
	Intent intent = new Intent(activity, ShoppingCartNewActivity.class);
	// getPresenter must return a ProductListPresenter, or the casts after startActivity throw and
	// the event is never sent.
	activity.startActivity(intent);
	((ProductListPresenter)activity.getPresenter()).sendStatistic("Searchlist_GotoShopcart", 
	"",((ProductListPresenter)activity.getPresenter()).getStatisticsExtra(), ProductListActivity.class);
}
};
