/*
 * Dialog button handler for the add-to-cart flow. It keeps the AddShoppingListener it was built
 * with, and a button press closes the dialog only for the positive button.
 */
package com.weltetia.common.controller;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

class AddShoppingDismissDialogController extends DialogController {
    final ShoppingBaseController.AddShoppingListener listener;

    /**
     * The listener is stored as given, with no null check.
     */
    AddShoppingDismissDialogController(ShoppingBaseController.AddShoppingListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Only the positive button dismisses the dialog; other buttons do nothing here.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
