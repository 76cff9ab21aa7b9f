/*
 * Handles the move-to-favorites choice of the long-press dialog. The dialog is dismissed first;
 * then the holder's addToCollect receives the item and, for an item inside a pack, that pack.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;

/**
 * 长按弹窗的“移入关注”。
 */
final class RemoveLeftListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final JDDialog dialog;

    RemoveLeftListener(CartSkuViewHolder holder, CartResponseSku sku, CartResponseSuit suit, JDDialog dialog) {
        this.holder = holder;
        this.sku = sku;
        this.suit = suit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        holder.addToCollect(sku, suit);
    }
}
