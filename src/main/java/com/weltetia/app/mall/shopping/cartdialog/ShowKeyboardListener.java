/*
 * On-show listener that opens the soft keyboard once the count dialog appears, which also sets
 * that dialog's inputManager.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.DialogInterface;

class ShowKeyboardListener implements DialogInterface.OnShowListener {

    final EditProductCountDialog dialog;

    ShowKeyboardListener(EditProductCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shownDialog) {
        dialog.showKeyboard();
    }
}
