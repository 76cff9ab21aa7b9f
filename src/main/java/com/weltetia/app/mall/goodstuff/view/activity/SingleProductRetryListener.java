/*
 * Retry click handler for the product detail screen. It clears the content layout and asks the
 * presenter to load the product again by its id.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.impl.SingleProductPresenter;

/**
 *
 * Description: 重试 listener
 */
final class SingleProductRetryListener implements View.OnClickListener {

    final SingleProductDetailActivity activity;

    SingleProductRetryListener(SingleProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The old views are removed first, so the reload starts from an empty layout.
        activity.contentLayout.removeAllViews();
        ((SingleProductPresenter) activity.getPresenter()).dispatchAction(activity.productEntity.id);
    }


}
