/*
 * Span rule for the single-product detail grid: an item the adapter marks as half-span takes one
 * column, and any other item fills the whole row.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.support.v7.widget.GridLayoutManager;

/**
 *
 * Description: 单品详情页列表 spanSizeLookup
 */
final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SingleProductDetailActivity activity;

    final GridLayoutManager manager;

    ProductSpanSizeLookup(SingleProductDetailActivity activity, GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int i) {
            // With a span count of 2, a half-span item gets 1 and can sit beside another one; any
            // other item gets 2.
            return (activity.adapter.isHalfSpanItem(i)) ? 1 : manager.getSpanCount();
    }


}
