/*
 * Opens the YanBaoDialog for one sku and its YanBaoInfo when clicked, after logging a
 * Shopcart_ExtendedService event; the sku and info are fixed at construction, so each listener
 * always opens its own row's data.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cartdialog.YanBaoDialog;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;

class ExtendedServiceClickListener implements View.OnClickListener{
    final CartItemBase cartItem;
    final CartResponseSku sku;
    final YanBaoInfo info;

    ExtendedServiceClickListener(CartItemBase cartItem, CartResponseSku sku, YanBaoInfo info) {
        this.cartItem = cartItem;
        this.sku = sku;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A click flagged by cartItem.isRepeatClick() produces neither the event nor another
        // dialog.
        if (!cartItem.isRepeatClick()) {
            ShoppingCartUtil.sendMtaEvent(cartItem.context,
                    "Shopcart_ExtendedService", "",
                    cartItem.context, "");
            YanBaoDialog.showDialog(cartItem.context, sku, info);
        }
    }
}
