/*
 * On a long click, opens the remove dialog for the product and its suit, unless the item is
 * read-only.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.corelib.utils.Log;

class SuitLongClickListener2 implements View.OnLongClickListener {
    final CartItemBase skuView;
    final CartResponseSuit suit;
    final CartResponseSku sku;

    SuitLongClickListener2(CartItemBase skuView, CartResponseSuit cartResponseSuit, CartResponseSku cartResponseSku) {
        this.skuView = skuView;
        this.suit = cartResponseSuit;
        this.sku = cartResponseSku;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (Log.D) {
            // Log.D only gates the log line; the read-only check below decides whether the dialog
            // appears.
            Log.d("CartItemBase", " TEST onLongClick ---> detailLayout : ");
        }
        if (!this.skuView.readOnly) {
            this.skuView.showRemoveDialog(this.suit, this.sku);
            // Both paths return false, so the long click is never marked as consumed.
            return false;
        }
        return false;
    }
}
