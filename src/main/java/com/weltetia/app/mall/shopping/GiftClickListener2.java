/*
 * Applies a gift choice for a single product. It sends one product-to-gift pairing through
 * changeGifts and then closes the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

class GiftClickListener2 implements View.OnClickListener {
    final CartItemBase skuView;
    final CartResponseSku sku;
    final CartResponseGift gift;
    final JDDialog dialog;

    GiftClickListener2(CartItemBase skuView, CartResponseSku cartResponseSku, CartResponseGift cartResponseGift, JDDialog jDDialog) {
        this.skuView = skuView;
        this.sku = cartResponseSku;
        this.gift = cartResponseGift;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ArrayList<CartSkuGiftSummary> arrayList = new ArrayList<>();
        // The summary pairs the product's skuId with the chosen gift's skuId and the product's
        // quantity as an Integer.
        arrayList.add(new CartSkuGiftSummary(this.sku.getSkuId(), this.gift.getSkuId(), Integer.valueOf(this.sku.getNum())));
        // The list goes in the single-product gift slot, and the pack-gift slot is null.
        this.skuView.cartOperator.changeGifts(this.skuView.context, arrayList, null, this.skuView.getContainer());
        // The dialog is closed once changeGifts returns.
        this.dialog.dismiss();
    }
}
