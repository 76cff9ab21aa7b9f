/*
 * Opens the promotion choice dialog for a cart item. The dialog lists the SKU's selectable
 * promotions and reports the choice to a PromotionSelectCallback built from this listener.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cartdialog.PromotionChoiceDialog;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

final class EditDiscountClickListener implements View.OnClickListener {
    final CartSkuItemView owner;
    final CartResponseSku sku;
    final CartResponseSuit suit;

    EditDiscountClickListener(CartSkuItemView owner, CartResponseSku sku, CartResponseSuit suit) {
        this.owner = owner;
        this.sku = sku;
        this.suit = suit;
    }

    @Override
    public final void onClick(View v) {
        // Repeat clicks are dropped before any statistics event is sent or any dialog is created.
        if (!owner.isRepeatClick()) {
            CartStatistics.sendMta(owner.context, "Shopcart_EditDiscount", "", owner.getPageParam(), "");
            PromotionChoiceDialog.PromotionSelectListener listener = new PromotionSelectCallback(this);

            PromotionChoiceDialog dialog = new PromotionChoiceDialog(
                    owner.context, sku.getCanSelectPromotions(), listener);
            // The dialog is constructed either way but shown only while owner.isAdded() returns
            // true.
            if (owner.isAdded()) {
                dialog.show();
            }
        }
    }
}
