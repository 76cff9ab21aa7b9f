/*
 * Relays a click on another view to the holder's ybButton via performClick, leaving all handling
 * to the listener set on that button.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class SelectProxyClickListener implements View.OnClickListener {
    final CartItemBase cartItem;
    final CartItemViewHolder holder;

    SelectProxyClickListener(CartItemBase cartItem, CartItemViewHolder holder) {
        this.cartItem = cartItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // forward the click to the yanbao button
        holder.ybButton.performClick();
    }
}
