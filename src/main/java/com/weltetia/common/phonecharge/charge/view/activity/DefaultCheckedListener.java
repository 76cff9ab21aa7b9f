package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The similar-number dialog's replace button: closes it so that the number can be corrected.
 */
final class DefaultCheckedListener implements View.OnClickListener {
    final ChargeActivity activity;
    final Dialog dialog;

    DefaultCheckedListener(ChargeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
