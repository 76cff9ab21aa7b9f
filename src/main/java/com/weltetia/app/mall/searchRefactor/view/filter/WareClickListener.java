/*
 * Click handler that passes its ware to the ProductListAdapter callback's onItemClick. A null ware
 * is passed on unchecked.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;

final class WareClickListener implements View.OnClickListener {
    final ProductListAdapter outer;
    final WareInfoBean wareInfo;

    WareClickListener(ProductListAdapter outer, WareInfoBean wareInfo) {
        this.outer = outer;
        this.wareInfo = wareInfo;
    }

    @Override
    public void onClick(View view) {
        this.outer.callback.onItemClick(this.wareInfo);
    }
}
