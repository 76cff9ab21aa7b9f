/*
 * Starts GiftPoolActivity for a cart sku, passing its gift pools, a sku summary and, for a sku
 * inside a suit, a pack summary as Intent extras. Each click logs a Shopcart_3C_ChangePresent
 * event first, and this listener applies no repeat-click check.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.shopping.activity.GiftPoolActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

class GiftPoolOpenListener implements View.OnClickListener{
    final CartItemBase cartItem;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    GiftPoolOpenListener(CartItemBase cartItem, CartResponseSku sku, CartResponseSuit suit) {
        this.cartItem = cartItem;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        // gift pool changed
        ShoppingCartUtil.sendMtaEvent(cartItem.context, "Shopcart_3C_ChangePresent"
            , "", cartItem.getFragment(), "");
        Intent intent = new Intent(cartItem.context, GiftPoolActivity.class);
        Bundle bundle = new Bundle();
        // Bundle values are stored under plain string keys, so whoever reads them must use these
        // exact names.
        bundle.putParcelableArrayList("pageData", sku.getGiftPools());
        // The sku summary holds the sku id and quantity, e.g. sku 1001 with num 2 becomes a
        // summary of (1001, 2).
        bundle.putParcelable("pageSku", new CartSkuGiftSummary(sku.getSkuId(), Integer.valueOf(sku.getNum())));
        // pagePack is added only when the sku belongs to a suit; for a lone sku that extra is
        // simply absent.
        if (suit != null) {
            bundle.putParcelable("pagePack", new CartPackGiftSummary(suit.getPackId(), suit.getNum(), null, suit.getSuitType()));
        }
        bundle.putInt("pageSource", 20);
        intent.putExtras(bundle);
        cartItem.context.startActivity(intent);
    }
}
