/*
 * Holds a gift row's context and, on click, passes it to holder.showDeleteGiftDialog.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 无货的必选赠品的“删除”：先确认。
 */
final class DeleteGiftListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSuit skuView;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final CartResponseGift gift;

    DeleteGiftListener(CartExtra1ViewHolder holder, CartResponseSuit skuView, CartResponseSku sku, CartResponseSuit suit,
                       CartResponseGift gift) {
        this.holder = holder;
        this.skuView = skuView;
        this.sku = sku;
        this.suit = suit;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        // skuView and suit are both CartResponseSuit, so swapping them would still compile. Keep
        // the order the dialog method expects.
        holder.showDeleteGiftDialog(skuView, sku, suit, gift);
    }
}
