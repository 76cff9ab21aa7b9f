/*
 * On a long press of a suit, builds a dialog with two buttons. The left button runs
 * DialogDismissListener, which only closes the dialog, and the right runs DeleteSuitListener,
 * which calls updateCartItem for this suit. Both listeners reach the suit and the view through
 * this instance.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

class SuitLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final CartResponseSuit suit;
    SuitLongClickListener(PackSuitView packSuitView, CartResponseSuit suit) {
        this.packView = packSuitView;
        this.suit = suit;
    }
    @Override
    public boolean onLongClick(View v) {
        // In readOnly mode the press is consumed by returning true and no dialog is built.
        if (packView.readOnly) {
            return true;
        }
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(packView.context, "请选择您的操作","取消","删除");
        jdDialog.setCanceledOnTouchOutside(true);
        jdDialog.setOnLeftButtonClickListener(new DialogDismissListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new DeleteSuitListener(this, jdDialog));
        // The dialog is shown only while the view reports isAdded. False is returned either way,
        // so the press is left unconsumed.
        if (packView.isAdded()) {
            jdDialog.show();
        }
        return false;
    }
}
