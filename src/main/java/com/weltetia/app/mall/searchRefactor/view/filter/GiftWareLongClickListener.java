/*
 * Click handler for a ProductListAdapter2 row that passes the ware, its position and the holder's
 * product image view to the adapter listener's onItemClick.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;

final class GiftWareLongClickListener implements View.OnClickListener {
    final ProductListAdapter2 outer;
    final WareInfoBean wareInfo;
    final int position;
    final ProductListAdapter2.ViewHolder2 holder;

    GiftWareLongClickListener(ProductListAdapter2 outer, WareInfoBean wareInfo, int position, ProductListAdapter2.ViewHolder2 holder) {
        this.outer = outer;
        this.wareInfo = wareInfo;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null ware makes the click a no-op.
        if (this.wareInfo != null) {
            this.outer.listener.onItemClick(this.wareInfo, this.position, this.holder.productImage);
        }
    }
}
