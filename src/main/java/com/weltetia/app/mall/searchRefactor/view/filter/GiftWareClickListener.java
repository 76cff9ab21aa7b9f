/*
 * Click handler for a ware's button that hands the ware to the ProductListAdapter2 listener's
 * onItemButtonClick, with no null check on the ware.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;

final class GiftWareClickListener implements View.OnClickListener {
    final ProductListAdapter2 outer;
    final WareInfoBean wareInfo;

    GiftWareClickListener(ProductListAdapter2 outer, WareInfoBean wareInfo) {
        this.outer = outer;
        this.wareInfo = wareInfo;
    }

    @Override
    public void onClick(View view) {
        this.outer.listener.onItemButtonClick(this.wareInfo);
    }
}
