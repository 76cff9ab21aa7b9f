/*
 * Makes a tap on the price area act like a tap on the product image by calling its performClick.
 * The image's listener then handles the click. Logging happens only when Log.D is set.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class DetailPriceLayoutClickListener implements View.OnClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    DetailPriceLayoutClickListener(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (Log.D) {
            Log.d("CartItemBase", " TEST onClick ---> detailPriceLayout : ");
        }
        if (Log.D) {
            Log.d("CartItemBase", " TEST onClick ---> detailPriceLayout exc: ");
        }
        this.holder.productImage.performClick();
    }
}
