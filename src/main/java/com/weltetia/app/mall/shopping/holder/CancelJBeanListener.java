/*
 * Click handler on a promotion row. Unless the holder reports a repeat click, it logs the click
 * with the sku id and then resubmits the item through PromotionSelectCallback.submit with -1L for
 * this suit and sku.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 京豆优惠购：取消（activePromotionId -1 提交商品）。
 */
final class CancelJBeanListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    CancelJBeanListener(CartExtra1ViewHolder holder, CartResponseSku sku, CartResponseSuit suit) {
        this.holder = holder;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_JDBeanSaleCancel", sku.getSkuId(), holder.getFragment(), "");
        // Uses the same submit path as JBeanAttendListener, which passes the chosen promotion's id
        // instead of -1L.
        PromotionSelectCallback.submit(holder, suit, sku, -1L);
    }
}
