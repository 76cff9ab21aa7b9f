/*
 * Click handler that cancels the JBean sale choice for a cart item by sending a promotion change
 * through the owner's interactor. It runs after a repeat-click guard and a statistics event tagged
 * with the SKU id. A standalone item goes out in the SKU list; an item inside a suit goes out
 * wrapped in a pack entry.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;

final class JBeanSaleCancelListener implements View.OnClickListener {
    final CartSkuItemView owner;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    JBeanSaleCancelListener(CartSkuItemView owner, CartResponseSku sku, CartResponseSuit suit) {
        this.owner = owner;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.isRepeatClick()) {
            CartStatistics.sendMta(owner.context, "Shopcart_JDBeanSaleCancel", "" + sku.getSkuId(), owner.getPageParam(), "");
            CartSkuGiftSummary gift = new CartSkuGiftSummary(
                    sku.getSkuId(), sku.getNum());
            // The summary holds the SKU id and current quantity, plus -1 as its JBean promotion
            // id.
            gift.setJBeanPromotionId(-1L);
            ArrayList<CartSkuGiftSummary> gifts = new ArrayList<CartSkuGiftSummary>();
            gifts.add(gift);

            // A null suit means a standalone item: the SKU list is sent with a null pack list.
            // owner.context must be an IMyActivity for this cast to succeed.
            if (suit == null) {
                owner.interactor.changePromotion((IMyActivity) owner.context, gifts,
                        (ArrayList<CartPackGiftSummary>) null, owner.getRequestTag());
            } else {
                // Inside a suit, the same summary is nested in a pack built from the suit's pack
                // id, count and type, and the SKU list is passed as null.
                CartPackGiftSummary suitGift = new CartPackGiftSummary(
                        suit.getPackId(), suit.getNum(), gifts, suit.getsType());
                ArrayList<CartPackGiftSummary> suitGifts = new ArrayList<CartPackGiftSummary>();
                suitGifts.add(suitGift);

                owner.interactor.changePromotion(owner.context,
                        (ArrayList<CartSkuGiftSummary>) null, suitGifts, owner.getRequestTag());
            }
        }
    }
}
