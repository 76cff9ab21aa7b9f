/*
 * Gives each grid position its span. Items the adapter reports as similar recommendations take one
 * span and all others take the whole row, so with a span count of 2 the recommendations sit two
 * per row.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.support.v7.widget.GridLayoutManager;

class SingleProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SingleProductDetailActivity activity;
    final GridLayoutManager manager;

    SingleProductSpanSizeLookup(SingleProductDetailActivity activity, GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.isSimilarRecommendItem(position) ? 1 : manager.getSpanCount();
    }
}
