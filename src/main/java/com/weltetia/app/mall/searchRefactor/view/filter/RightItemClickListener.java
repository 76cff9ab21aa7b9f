/*
 * Handles a tap on the right cell of a two-ware row by reporting the ware with its list index,
 * which is twice the row position plus one.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;

final class RightItemClickListener implements View.OnClickListener {
    final ProductListAdapter outer;
    final WareInfoBean wareInfo;
    final int position;

    RightItemClickListener(ProductListAdapter outer, WareInfoBean wareInfo, int position) {
        this.outer = outer;
        this.wareInfo = wareInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.wareInfo != null) {
            int i = this.position;
            // Example: row 3 reports index 7. A null ware makes the tap a no-op.
            this.outer.callback.onItemPositionClick(this.wareInfo, (i * 2) + 1);
        }
    }
}
