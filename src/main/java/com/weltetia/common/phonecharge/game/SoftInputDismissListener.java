/*
 * When a dialog is dismissed while the fragment is shown, toggles the soft keyboard with
 * HIDE_NOT_ALWAYS.
 */
package com.weltetia.common.phonecharge.game;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class SoftInputDismissListener implements DialogInterface.OnDismissListener {

    final GameChargeFragment fragment;

    SoftInputDismissListener(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.fragment.isShown) {
            try {
                ((InputMethodManager) this.fragment.chargeActivity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }
}
