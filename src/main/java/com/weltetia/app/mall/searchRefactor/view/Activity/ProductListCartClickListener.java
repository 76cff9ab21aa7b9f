/*
 * Click handler for the product list that opens the shopping cart screen and reports a statistics
 * event through the activity's presenter.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;

class ProductListCartClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    ProductListCartClickListener(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    public void onClick(View view) {
        // This is an explicit intent built with the list activity as its context, so it always
        // targets the cart activity.
        Intent intent = new Intent(this.activity, ShoppingCartNewActivity.class);
        this.activity.startActivity(intent);
        ((ProductListPresenter) this.activity.getPresenter()).sendSearchStatistics("Searchlist_GotoShopcart", "", ((ProductListPresenter) this.activity.getPresenter()).getStatisticsTag(), ProductListActivity.class);
    }
}
