/*
 * Confirm button of the delete-gift dialog. It closes the dialog, then asks cartUpdater to delete
 * this gift from the sku, passing null for the suit.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.ui.JDDialog;

/**
 * 删除必选赠品的确认：删除单品的这个赠品。
 */
final class DeleteGiftDialogListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSku sku;
    final CartResponseGift gift;
    final JDDialog dialog;

    DeleteGiftDialogListener(CartExtra1ViewHolder holder, CartResponseSku sku, CartResponseGift gift, JDDialog dialog) {
        this.holder = holder;
        this.sku = sku;
        this.gift = gift;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes even when cartUpdater is null and nothing is
        // deleted.
        dialog.dismiss();
        if (holder.cartUpdater != null) {
            holder.cartUpdater.deleteGift(holder.baseActivity, sku, gift, null);
        }
    }
}
