/*
 * Confirm button of the delete-gift dialog for a sku inside a suit. It closes the dialog and asks
 * cartUpdater to delete the gift.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;

/**
 * 删除必选赠品的确认：删除套装里商品的这个赠品。
 */
final class DeleteSuitGiftListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSuit suitView;
    final CartResponseSku sku;
    final CartResponseGift gift;
    final CartResponseSuit skuView;
    final JDDialog dialog;

    DeleteSuitGiftListener(CartExtra1ViewHolder holder, CartResponseSuit suitView, CartResponseSku sku, CartResponseGift gift,
                           CartResponseSuit skuView, JDDialog dialog) {
        this.holder = holder;
        this.suitView = suitView;
        this.sku = sku;
        this.gift = gift;
        this.skuView = skuView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the null check, so the dialog closes even when nothing is deleted.
        dialog.dismiss();
        if (holder.cartUpdater != null) {
            // suitView is used when set, and skuView otherwise. If both are null, the call
            // receives null, the same as DeleteGiftDialogListener passes for a standalone sku.
            holder.cartUpdater.deleteGift(holder.baseActivity, sku, gift, suitView != null ? suitView : skuView);
        }
    }
}
