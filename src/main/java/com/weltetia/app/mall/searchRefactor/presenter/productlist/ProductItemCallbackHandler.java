/*
 * Callbacks for ProductListAdapter2. Inserted views come from the activity with the flag false. A
 * button tap opens the multi-seller screen for the ware. An item tap sets initFlag by page type
 * and then goes to the presenter's add-to-cart flow instead of opening detail.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.product.MultiSellerActivity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;

final class ProductItemCallbackHandler implements ProductListAdapter2.OnItemActionListener {
    final ProductListPresenter presenter;

    ProductItemCallbackHandler(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final View getInsertedView(int position, boolean isBannerAd) {
        // isBannerAd is ignored; false is always passed, unlike ProductCallbackHandler's true.
        return this.presenter.activity.getInsertView(position, false);
    }

    @Override
    public final void onItemButtonClick(WareInfoBean entity) {
        // Same steps as ProductCallbackHandler.onItemClick: a statistic, then MultiSellerActivity
        // with title and wareId as a string.
        this.presenter.sendSearchStatistics("Searchlist_Moresupplier", "", this.presenter.getStatisticsTag(), ProductListActivity.class);
        Intent vnd = new Intent(this.presenter.mContext, MultiSellerActivity.class);
        vnd.putExtra("title", entity.getName());
        vnd.putExtra("wareId", "" + entity.wareId);
        this.presenter.activity.startActivityInFrameWithNoNavigation(vnd);
    }

    @Override
    public final void onItemClick(WareInfoBean entity, int position, View view) {
        // initFlag is set just before onAddToCart, so that call sees false for the two promotion
        // page types and true for any other.
        if (this.presenter.pageType.equals("productDetail") || this.presenter.pageType.equals("couponbatch")) {
            this.presenter.initFlag = false;
        } else {
            this.presenter.initFlag = true;
        }
        this.presenter.onAddToCart(entity, position, true, view);
    }
}
