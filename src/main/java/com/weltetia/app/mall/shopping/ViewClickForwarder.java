/*
 * Makes the view it is set on behave like the product image: a click calls performClick on the
 * holder's productImage, which runs that image's listener.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    ViewClickForwarder(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.holder.productImage.performClick();
    }
}
