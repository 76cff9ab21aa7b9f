/*
 * Listener for the promotion select dialog. When a promotion is picked, its id goes to submit,
 * which resends the item to the cart updater with that active promotion id and the quantity
 * unchanged. submit is static and accepts any CartHolder, so other callers can pass their own
 * promotion id.
 */
package com.weltetia.app.mall.shopping.holder;

import com.weltetia.app.mall.shopping.cartdialog.PromotionSelectDialog;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;

import java.util.ArrayList;

/**
 * 选了另一个促销：按它提交商品（activePromotionId）。
 */
final class PromotionSelectCallback implements PromotionSelectDialog.OnPromotionSelectListener {

    /**
     * The holder supplies the cart updater, activity and parent view that submit uses; a null suit
     * makes submit send the SKU on its own.
     */
    final CartExtra1ViewHolder holder;
    final CartResponseSuit suit;
    final CartResponseSku sku;

    PromotionSelectCallback(CartExtra1ViewHolder holder, CartResponseSuit suit, CartResponseSku sku) {
        this.holder = holder;
        this.suit = suit;
        this.sku = sku;
    }

    @Override
    public void onPromotionSelected(CartPromotion promotion) {
        submit(holder, suit, sku, promotion.id);
    }

    /** 按促销 promotionId 提交商品（cartChange，数量不变；-1 为不参加）；套装里的商品作为套装的一项提交 */
    static void submit(CartHolder holder, CartResponseSuit suit, CartResponseSku sku, long promotionId) {
        // With no cart updater, nothing is sent and no error is raised.
        if (holder.cartUpdater == null) {
            return;
        }
        CartSkuSummary summary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
        summary.setActivePromotionId(promotionId);
        if (suit == null) {
            ArrayList<CartSkuSummary> skus = new ArrayList<>();
            skus.add(summary);
            holder.cartUpdater.updateCart(holder.baseActivity, skus, null, true, holder.getParentView());
        } else {
            // Inside a suit, the SKU summary becomes the only SKU of a pack built from the suit's
            // id, count and type, and the SKU list is sent as null.
            CartPackSummary pack = new CartPackSummary(suit.getSuitId(), Integer.valueOf(suit.getNum()), suit.getsType());
            pack.addSku(summary);
            ArrayList<CartPackSummary> packs = new ArrayList<>();
            packs.add(pack);
            holder.cartUpdater.updateCart(holder.baseActivity, null, packs, true, holder.getParentView());
        }
    }
}
