/*
 * Sends a gift-promotion change for one cart sku with jBeanPromotionId set to -1L, after logging a
 * Shopcart_JDBeanSaleCancel event with the sku id. The change goes through
 * cartItem.cartOperator.changeGiftPromotion.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

import java.util.ArrayList;

class JdBeanSaleCancelListener implements View.OnClickListener{
    final CartItemBase cartItem;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    JdBeanSaleCancelListener(CartItemBase cartItem, CartResponseSku sku, CartResponseSuit suit) {
        this.cartItem = cartItem;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        // A click flagged by isRepeatClick sends neither the event nor the change.
        if (!cartItem.isRepeatClick()) {
            ShoppingCartUtil.sendMtaEvent(cartItem.context, "Shopcart_JDBeanSaleCancel"
                , sku.getSkuId()+"", cartItem.getFragment(), "");
            CartSkuGiftSummary skuGiftSummary = new CartSkuGiftSummary(sku.getSkuId(), Integer.valueOf(sku.getNum()));
            skuGiftSummary.jBeanPromotionId = -1L;
            ArrayList<CartSkuGiftSummary> skus = new ArrayList<>();
            skus.add(skuGiftSummary);
            // Exactly one list argument is non-null: a one-entry sku list for a lone sku, or a
            // one-entry pack list for a suit member.
            if (suit == null) {
                cartItem.cartOperator.changeGiftPromotion(cartItem.context,skus,null,cartItem.getContainer());
            } else {
                // The pack carries the suit's pack id, count and getsType() value, with the sku
                // list nested inside it.
                CartPackGiftSummary packGiftSummary = new CartPackGiftSummary(suit.getPackId(), suit.getNum(), skus, suit.getsType());
                ArrayList<CartPackGiftSummary> packs = new ArrayList<>();
                packs.add(packGiftSummary);
                cartItem.cartOperator.changeGiftPromotion(cartItem.context,null,packs,cartItem.getContainer());
            }
        }
    }
}
