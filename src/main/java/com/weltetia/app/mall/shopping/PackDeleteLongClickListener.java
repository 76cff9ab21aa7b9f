/*
 * Long-pressing a gift in a pack suit builds a two-button dialog: the left button
 * (DialogDismissClickListener) only closes it, and the right (PackDeleteConfirmListener) deletes
 * the gift. Touching outside the dialog also closes it.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

class PackDeleteLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final CartResponseGift gift;
    final CartResponseSuit suit;

    PackDeleteLongClickListener(PackSuitView packView, CartResponseGift gift, CartResponseSuit suit) {
        this.packView = packView;
        this.gift = gift;
        this.suit = suit;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false in read-only mode, so the press is not consumed and no dialog is built.
        if (packView.readOnly) {
            return false;
        }
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(packView.context, "购物车操作", "取消", "删除");
        jdDialog.setCanceledOnTouchOutside(true);
        jdDialog.setOnLeftButtonClickListener(new DialogDismissClickListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new PackDeleteConfirmListener(this, jdDialog));
        // The dialog is shown only while packView.isAdded() is true, yet the press is reported as
        // handled either way.
        if (packView.isAdded()) {
            jdDialog.show();
        }
        return true;
    }
}
