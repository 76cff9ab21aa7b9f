/*
 * On click, unless it is a repeat, logs the click with the sku id and submits the item with the
 * chosen promotion's id through PromotionSelectCallback.submit.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 京豆优惠购：参加（按该促销提交商品）。
 */
final class JBeanAttendListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSuit suit;
    final CartResponseSku sku;
    final CartPromotion promotion;

    JBeanAttendListener(CartExtra1ViewHolder holder, CartResponseSuit suit, CartResponseSku sku, CartPromotion promotion) {
        this.holder = holder;
        this.suit = suit;
        this.sku = sku;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_JDBeanSale", sku.getSkuId(), holder.getFragment(), "");
        // Takes the same path as CancelJBeanListener, which passes -1L instead of an id. promotion
        // must be non-null here.
        PromotionSelectCallback.submit(holder, suit, sku, promotion.id);
    }
}
