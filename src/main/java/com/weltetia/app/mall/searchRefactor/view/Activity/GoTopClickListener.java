/*
 * Handles a click on the product list screen's go-to-top view. If the list's selected position is
 * not 0, it jumps to the first item, sends a Searchlist_GoTop statistic with the presenter's stat
 * params, and posts a GoTopRunnable.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;

class GoTopClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    GoTopClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    // Scrolls the product list back to the top and refreshes the top layout afterwards.
    @Override
    public void onClick(View view) {
        if(this.activity.wareInfoList.getSelectedItemPosition() != 0) {
            this.activity.wareInfoList.setSelection(0);
            ((ProductListPresenter) this.activity
                    .getPresenter())
                    .sendStatistic("Searchlist_GoTop", "",
                            ((ProductListPresenter) this.activity
                                    .getPresenter())
                                    .getStatParam(), ProductListActivity.class);
            // Posting defers the relayout until after the selection change has been handled.
            this.activity.post(new GoTopRunnable(this));
        }
    }
}
