/*
 * Click listener that closes the dialog passed to it and does nothing else.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框
 */
final class DismissDialogClickListener implements View.OnClickListener {
    final PhoneChargeFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener(PhoneChargeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // No fragment state changes here, so no order or payment follows the click.
        dialog.dismiss();
    }
}
