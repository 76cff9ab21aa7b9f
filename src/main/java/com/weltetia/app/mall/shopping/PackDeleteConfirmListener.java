/*
 * Right-button handler of the pack delete dialog: records the gift's SKU id in
 * ShopCartState.defaultText, asks the pack view's cartOperator to delete that gift, then closes
 * the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.ui.JDDialog;

class PackDeleteConfirmListener implements View.OnClickListener {
    final PackDeleteLongClickListener parent;
    final JDDialog dialog;

    PackDeleteConfirmListener(PackDeleteLongClickListener parent, JDDialog jdDialog) {
        this.parent = parent;
        this.dialog = jdDialog;
    }

    @Override
    public void onClick(View v) {
        ShopCartState.getInstance().defaultText = parent.gift.getSkuId();

        // The suit is passed as a CartPackSummary of its id, quantity and type. With no
        // cartOperator nothing is deleted, but the dialog still closes.
        if (parent.packView.cartOperator != null) {
            parent.packView.cartOperator.deletePackGift(parent.packView.context, parent.gift,
                    new CartPackSummary(parent.suit.getSuitId(), parent.suit.getNum(), parent.suit.getsType()), parent.packView.getContainer());
        }
        dialog.dismiss();
    }
}
