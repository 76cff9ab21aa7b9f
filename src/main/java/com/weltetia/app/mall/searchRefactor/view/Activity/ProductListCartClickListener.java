package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;

class ProductListCartClickListener implements View.OnClickListener {
    final ProductListActivity this$0;

    ProductListCartClickListener(ProductListActivity productListActivity) {
        this.this$0 = productListActivity;
    }

    public void onClick(View view) {
        // The cart screen is started before the statistics event is sent, so a statistics failure
        // cannot block navigation.
        Intent intent = new Intent(this.this$0, ShoppingCartNewActivity.class);
        this.this$0.startActivity(intent);
        ((ProductListPresenter) this.this$0.getPresenter()).sendSearchStatistics("Searchlist_GotoShopcart", "", ((ProductListPresenter) this.this$0.getPresenter()).getStatisticsTag(), ProductListActivity.class);
    }
}
