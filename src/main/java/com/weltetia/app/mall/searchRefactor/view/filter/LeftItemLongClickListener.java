/*
 * Handles a long press on the left cell of a two-ware row, passing the ware, index row times two,
 * and the left image view to the adapter's callback.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;

final class LeftItemLongClickListener implements View.OnLongClickListener {
    final ProductListAdapter outer;
    final WareInfoBean wareInfo;
    final int position;
    final ProductListAdapter.ViewHolder2 holder;

    LeftItemLongClickListener(ProductListAdapter outer, WareInfoBean wareInfo, int position, ProductListAdapter.ViewHolder2 holder) {
        this.outer = outer;
        this.wareInfo = wareInfo;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int i = this.position;
        // The callback's result is returned, so the callback decides whether the long press is
        // consumed. A null ware is passed on unchecked.
        return this.outer.callback.onItemLongClick(this.wareInfo, i * 2, this.holder.oneImage);
    }
}
