/*
 * Forwards a long click to the holder's detail layout, unless the cart item is read-only.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class DetailLayoutGuardLongClickListener implements View.OnLongClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    DetailLayoutGuardLongClickListener(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (!this.skuView.readOnly) {
            this.holder.detailLayout.performLongClick();
            // Both branches return false, so the long click is never reported as consumed.
            return false;
        }
        return false;
    }
}
