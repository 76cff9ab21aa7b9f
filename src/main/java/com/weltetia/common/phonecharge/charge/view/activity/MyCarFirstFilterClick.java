/*
 * Each tap dismisses the Dialog passed in at construction, nothing more.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The button of the password tip dialog: closes it.
 */
final class MyCarFirstFilterClick implements View.OnClickListener {
    final ChargeActivity activity;
    /**
     * The dialog this button belongs to, set once.
     */
    final Dialog dialog;

    MyCarFirstFilterClick(ChargeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
