/*
 * Routes a click on the item's detail layout to the holder's product image by calling performClick
 * on it, so the image's own click listener does the work. Both debug lines print only when Log.D
 * is on.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class DetailLayoutClickListener2 implements View.OnClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    DetailLayoutClickListener2(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (Log.D) {
            Log.d("CartItemBase", " TEST onClick ---> detailLayout : ");
        }
        if (Log.D) {
            Log.d("CartItemBase", " TEST onClick ---> detailLayout exc : ");
        }
        this.holder.productImage.performClick();
    }
}
