/*
 * Receives the promotion chosen in PromotionSelectDialog and asks the cart operator to apply it to
 * the sku held by the PromotionEditListener that opened the dialog. It records that sku id as
 * ShopCartState's lastGiftId, then sends a one-entry gift summary carrying the promotion id.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.cartdialog.PromotionSelectDialog.OnPromotionSelectListener;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

import java.util.ArrayList;

class PromotionSelectCallback implements OnPromotionSelectListener {
    final PromotionEditListener editListener;

    PromotionSelectCallback(PromotionEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onPromotionSelected(CartPromotion promotion) {
        // lastGiftId is written on the shared ShopCartState singleton before the change request is
        // issued.
        ShopCartState.getInstance().lastGiftId = editListener.sku.getSkuId();
        CartSkuGiftSummary skuGiftSummary = new CartSkuGiftSummary(editListener.sku.getSkuId(), Integer.valueOf(editListener.sku.getNum()));
        skuGiftSummary.promotionId = promotion.id;
        ArrayList<CartSkuGiftSummary> skus = new ArrayList<>();
        skus.add(skuGiftSummary);
        // A lone sku is sent in the sku list; a suit member is wrapped in a pack summary with the
        // suit's pack id, count and getsType() value, and the other list argument stays null.
        if (editListener.suit == null) {
            editListener.cartItem.cartOperator.changeGiftPromotion(editListener.cartItem.context, skus, null, editListener.cartItem.getContainer());
        } else {
            CartPackGiftSummary packGiftSummary = new CartPackGiftSummary(editListener.suit.getPackId(), editListener.suit.getNum(), skus, editListener.suit.getsType());
            ArrayList<CartPackGiftSummary> packs = new ArrayList<>();
            packs.add(packGiftSummary);
            editListener.cartItem.cartOperator.changeGiftPromotion(editListener.cartItem.context, null, packs, editListener.cartItem.getContainer());
        }
    }
}
