/*
 * On a long press of a gift outside edit mode, builds a two-button dialog. Its left button
 * (CancelDialogClickListener) only dismisses it, and its right button (DeleteGiftClickListener)
 * removes the gift. Both buttons receive this listener so they can read the gift, its suit and the
 * view.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class GiftLongClickListener implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final CartResponseGift gift;
    final CartResponseSuit suit;

    GiftLongClickListener(PackSkuView outerClass, CartResponseGift cartResponseGift, CartResponseSuit cartResponseSuit) {
        this.packSkuView = outerClass;
        this.gift = cartResponseGift;
        this.suit = cartResponseSuit;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean z = true;
        // In edit mode no dialog is built and false is returned, so the press is not consumed.
        if (this.packSkuView.editMode) {
            z = false;
        } else {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.packSkuView.context, "购物车操作", "取消", "删除");
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnLeftButtonClickListener(new CancelDialogClickListener(this, dialog));
            dialog.setOnRightButtonClickListener(new DeleteGiftClickListener(this, dialog));
            // The dialog is shown only while the view reports it is added. Otherwise it is built
            // but never shown, and true is still returned.
            if (this.packSkuView.isAdded()) {
                dialog.show();
            }
        }
        return z;
    }
}
