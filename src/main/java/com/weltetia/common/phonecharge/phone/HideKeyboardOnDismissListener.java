/*
 * Dismiss listener that toggles the soft keyboard through the activity's input method service once
 * the dialog closes, but only when the fragment's hideKeyboardOnSelect flag is set.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnDismissListener implements DialogInterface.OnDismissListener {
    final FlowChargeFragment fragment;

    HideKeyboardOnDismissListener(FlowChargeFragment flowChargeFragment) {
        this.fragment = flowChargeFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // toggleSoftInput flips the keyboard's current state rather than forcing it hidden. With
        // HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED is not hidden.
        if (this.fragment.hideKeyboardOnSelect) {
            ((InputMethodManager) this.fragment.chargeActivity.getSystemService("input_method"))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
