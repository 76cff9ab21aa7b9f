package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * Logs the long click when Log.D is set. Unless the item is read-only, it then hands the long
 * click to the detail layout's performLongClick.
 */
class DetailPriceLongClickListener implements View.OnLongClickListener {
    final CartItemBase skuView;
    final CartItemViewHolder holder;

    DetailPriceLongClickListener(CartItemBase skuView, CartItemViewHolder cartItemViewHolder) {
        this.skuView = skuView;
        this.holder = cartItemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (Log.D) {
            Log.d("CartItemBase", " TEST onLongClick ---> detailPriceLayout : ");
        }
        if (!this.skuView.readOnly) {
            this.holder.detailLayout.performLongClick();
            // false is returned on both paths, so the long click is never reported as consumed.
            return false;
        }
        return false;
    }
}
