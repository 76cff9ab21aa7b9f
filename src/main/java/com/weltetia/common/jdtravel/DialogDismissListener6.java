/*
 * When a dialog on IntFlightDetailActivity is dismissed, toggles the soft keyboard and then
 * dismisses the activity's dialog field, if one is set.
 */
package com.weltetia.common.jdtravel;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class DialogDismissListener6 implements DialogInterface.OnDismissListener {
    final IntFlightDetailActivity activity;

    DialogDismissListener6(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        // Passes showFlags 0 and hideFlags 2 (HIDE_NOT_ALWAYS). Because this is a toggle, it hides
        // a visible keyboard or shows a hidden one.
        inputMethodManager.toggleSoftInput(0, 2);
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
    }
}
