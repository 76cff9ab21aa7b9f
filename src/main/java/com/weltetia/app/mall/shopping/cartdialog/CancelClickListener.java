/*
 * Cancel-button handler for EditProductCountDialog that hides the soft keyboard if inputManager
 * has been set, then dismisses the dialog without reporting any count.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final EditProductCountDialog dialog;

    CancelClickListener(EditProductCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.numInput != null && dialog.inputManager != null) {
            dialog.inputManager.hideSoftInputFromWindow(
                    dialog.numInput.getWindowToken(), 0);
        }
        dialog.jdDialog.dismiss();

    }
}
