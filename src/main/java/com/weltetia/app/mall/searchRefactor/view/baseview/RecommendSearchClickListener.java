/*
 * Hands any click to the shop view's enterRecommendSearchActivity method; the shop view is the
 * only state it holds.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

final class RecommendSearchClickListener implements View.OnClickListener {
    final ProductListShopAtyView shopView;

    RecommendSearchClickListener(ProductListShopAtyView view)
    {
        this.shopView = view;
    }
    @Override
    public void onClick(View v) {
        shopView.enterRecommendSearchActivity();
    }
}
