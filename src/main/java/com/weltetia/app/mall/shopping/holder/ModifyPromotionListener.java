/*
 * On click, unless it is a repeat, logs the click and shows a single-choice dialog of the sku's
 * selectable promotions. The user's choice goes to a PromotionSelectCallback.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.cartdialog.PromotionSelectDialog;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 商品有多个促销可选时的“修改”：弹出促销单选框。
 */
final class ModifyPromotionListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSuit skuView;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    ModifyPromotionListener(CartExtra1ViewHolder holder, CartResponseSuit skuView, CartResponseSku sku, CartResponseSuit suit) {
        this.holder = holder;
        this.skuView = skuView;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_ChangePromotion", sku.getSkuId(), holder.getFragment(), "");
        PromotionSelectDialog dialog = new PromotionSelectDialog(holder.baseActivity, sku.getCanSelectPromotions(),
                new PromotionSelectCallback(holder, skuView != null ? skuView : suit, sku));
        // The dialog is built even when the holder is detached, but it is shown only when
        // attached.
        if (holder.isAdded()) {
            dialog.show();
        }
    }
}
