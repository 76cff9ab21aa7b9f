/*
 * Applies a gift choice for a product that belongs to a suit. The product's gift pairing is nested
 * inside a pack summary for the suit, sent through changeGifts, and then the dialog closes.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

class PackGiftClickListener implements View.OnClickListener {
    final CartItemBase skuView;
    final CartResponseSku sku;
    final CartResponseGift gift;
    final CartResponseSuit suit;
    final JDDialog dialog;

    PackGiftClickListener(CartItemBase skuView, CartResponseSku cartResponseSku, CartResponseGift cartResponseGift, CartResponseSuit cartResponseSuit, JDDialog jDDialog) {
        this.skuView = skuView;
        this.sku = cartResponseSku;
        this.gift = cartResponseGift;
        this.suit = cartResponseSuit;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ArrayList<CartPackGiftSummary> arrayList2 = new ArrayList<>();
        ArrayList<CartSkuGiftSummary> arrayList3 = new ArrayList<>();
        // The inner summary holds the product's skuId, the chosen gift's skuId and the product's
        // quantity, the same shape as a single-product gift change.
        CartSkuGiftSummary cartSkuGiftSummary = new CartSkuGiftSummary(this.sku.getSkuId(), this.gift.getSkuId(), Integer.valueOf(this.sku.getNum()));
        arrayList3.add(cartSkuGiftSummary);
        // The outer summary adds the suit's id, its quantity and its getsType value around the
        // one-entry gift list, which ties the change to that suit.
        CartPackGiftSummary cartPackGiftSummary = new CartPackGiftSummary(this.suit.getSuitId(), this.suit.getNum(), arrayList3, this.suit.getsType());
        arrayList2.add(cartPackGiftSummary);
        // Here the single-product slot is null and the pack list carries the change, the reverse
        // of a gift change for a product outside a suit.
        this.skuView.cartOperator.changeGifts(this.skuView.context, null, arrayList2, this.skuView.getContainer());
        this.dialog.dismiss();
    }
}
