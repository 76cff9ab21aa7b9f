/*
 * Closes the always-buy delete dialog when its cancel button is pressed and leaves the order
 * untouched.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogListener implements View.OnClickListener {
    final JDDialog dialog;
    final DeleteLongClickListener parent;

    DismissDialogListener(DeleteLongClickListener parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
