/*
 * Click handler for a ware's tag that passes the ware to the ProductListAdapter callback's
 * onItemClick, the same call WareClickListener makes.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;

final class WareTagClickListener implements View.OnClickListener {
    final ProductListAdapter outer;
    final WareInfoBean wareInfo;

    WareTagClickListener(ProductListAdapter outer, WareInfoBean wareInfo) {
        this.outer = outer;
        this.wareInfo = wareInfo;
    }

    @Override
    public void onClick(View view) {
        this.outer.callback.onItemClick(this.wareInfo);
    }
}
