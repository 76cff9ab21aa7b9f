/*
 * Forwards a long click to the detail layout's performLongClick. A read-only cart item does
 * nothing.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class DetailLayoutLongClickListener implements View.OnLongClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    DetailLayoutLongClickListener(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (!this.skuView.readOnly) {
            this.holder.detailLayout.performLongClick();
            // false is returned whether or not the long click was forwarded, so it is never
            // consumed here.
            return false;
        }
        return false;
    }
}
