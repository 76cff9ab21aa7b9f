/*
 * Dialog button handler kept by an AddShoppingWithYBListener. A press with which equal to -1, the
 * value of DialogInterface.BUTTON_POSITIVE, dismisses the dialog, and any other button leaves it
 * open.
 */
package com.weltetia.common.controller;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

class ShoppingBaseController$AddShoppingWithYBListener$1 extends DialogController {
    final ShoppingBaseController.AddShoppingWithYBListener this$0;

    ShoppingBaseController$AddShoppingWithYBListener$1(ShoppingBaseController.AddShoppingWithYBListener listener) {
        this.this$0 = listener;
        super();
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -1:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
