/*
 * Handles the left button of the confirmation shown when gift packing is unchecked while its gift
 * card is filled in: it closes that dialog and checks the packing box again.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class GiftCardDialogListener implements View.OnClickListener {
    final YanBaoDialog dialog;
    final JDDialog jdDialog;

    GiftCardDialogListener(YanBaoDialog dialog, JDDialog jdDialog) {
        this.dialog = dialog;
        this.jdDialog = jdDialog;
    }

    @Override
    public void onClick(View v) {
        jdDialog.dismiss();
        dialog.giftPackingCheckBox.setChecked(true);
    }

}
