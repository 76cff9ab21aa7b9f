/*
 * Forwards a long click on the product name to the detail layout's performLongClick. There is no
 * read-only check here, so the forward always happens.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class NameLongClickListener implements View.OnLongClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    NameLongClickListener(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (Log.D) {
            Log.d("CartItemBase", " TEST onLongClick ---> nameTv : ");
        }
        this.holder.detailLayout.performLongClick();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
