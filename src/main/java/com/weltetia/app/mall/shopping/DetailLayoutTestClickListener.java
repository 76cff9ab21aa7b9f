/*
 * Sends a click on the detail layout on to the product image through performClick, so it is
 * handled exactly like tapping the image. The two log lines appear only when Log.D is on.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class DetailLayoutTestClickListener implements View.OnClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    DetailLayoutTestClickListener(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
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
