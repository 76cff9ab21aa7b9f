/*
 * Relays a click on another view to the holder's product image by calling performClick on it, so
 * the image's own click listener does the work.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class CheckProxyClickListener implements View.OnClickListener{
    final CartItemBase cartItem;
    final CartItemViewHolder holder;

    CheckProxyClickListener(CartItemBase cartItem, CartItemViewHolder holder) {
        this.cartItem = cartItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // forward the click to the product image
        holder.productImage.performClick();
    }
}
