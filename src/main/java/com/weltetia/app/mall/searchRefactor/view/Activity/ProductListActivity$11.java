/*
 * Click handler that, on productDetail pages, first reports ProductSale_Goshopping. It then either
 * closes the activity or opens the shopping cart, depending on the presenter's source type.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.impl.list.ProductListPresenter;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductListActivity$11 implements  View.OnClickListener {
	final ProductListActivity activity;
	ProductListActivity$11(ProductListActivity activity){
	this.activity = activity;
}

@Override
public void onClick(View view) {
	// equals is called on getPageType's result, so it must not be null; the reported value joins
	// activityId and sourceType with an underscore, e.g. id 42 and type 1 give 42_1.
	if(((ProductListPresenter)activity.getPresenter())
	.getPageType().equals("productDetail")){
		JDMtaUtils.sendCommonDataForPromotionListPage(activity,
				"ProductSale_Goshopping",
				"", "",
				"PromotionListPage", ((ProductListPresenter)activity.getPresenter()).
						getActivityId() + "_" + ((ProductListPresenter)activity.getPresenter()).getSourceType(),
				ProductListActivity.class,
				"",
				"ProductSale_MergeMain");
	}
	// Source type 1 finishes this activity instead of opening a cart screen; any other value
	// starts ShoppingCartNewActivity.
	if(((ProductListPresenter)activity.getPresenter())
			.getSourceType() == 1){
		activity.finish();
	}else{
		Intent intent = new Intent(activity, ShoppingCartNewActivity.class);
		activity.startActivity(intent);
	}
}
};
