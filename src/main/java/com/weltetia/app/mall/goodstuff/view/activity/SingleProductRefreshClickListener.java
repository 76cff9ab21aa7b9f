/*
 * Refresh control for the product detail screen: a click empties the content container, then asks
 * the presenter to open the product again by the current singleProductEntity id.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.eventpresenter.SingleProductPresenter;

class SingleProductRefreshClickListener implements View.OnClickListener {
    
    final SingleProductDetailActivity activity;
    
    SingleProductRefreshClickListener(SingleProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentContainer.removeAllViews();
        ((SingleProductPresenter) activity.getPresenter()).openProduct(activity.singleProductEntity.id);
    }
}
