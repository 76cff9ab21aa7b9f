/*
 * Handles the delete button of the gift long-click dialog. It sends a delete statistic, asks the
 * view's listener to remove the gift from its suit, and then closes the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.ui.JDDialog;

final class DeleteGiftClickListener implements View.OnClickListener {
    final GiftLongClickListener outerClass;
    final JDDialog dialog;

    DeleteGiftClickListener(GiftLongClickListener giftLongClickListener, JDDialog dialog) {
        this.outerClass = giftLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The statistic is sent before the listener check, so it is recorded even when no listener
        // is set.
        CartStatistics.sendMta(this.outerClass.packSkuView.context, "Shopcart_Delete", this.outerClass.gift.getSkuId(), this.outerClass.packSkuView.getPageParam(), "");
        if (this.outerClass.packSkuView.listener != null) {
            // The suit is summarised by its id, count and type so the removal names the pack that
            // owns the gift.
            this.outerClass.packSkuView.listener.removeGift(this.outerClass.packSkuView.context, this.outerClass.gift, new CartPackSummary(this.outerClass.suit.getSuitId(), this.outerClass.suit.getNum(), this.outerClass.suit.getsType()), this.outerClass.packSkuView.getRequestParams());
        }
        this.dialog.dismiss();
    }
}
