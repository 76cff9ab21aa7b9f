/*
 * Last step of the OK-button toggle. It sets the enabled state and matching text colour: white
 * when enabled, c_ADADAD when disabled. It reads okButton directly, which only the password-form
 * constructor assigns.
 */
package com.weltetia.common.jdtravel.ui;

import com.weltetia.common.R;

final class UpdateButtonRunnable implements Runnable {

    final SecurityPaymentDialog dialog;
    final boolean enabled;

    UpdateButtonRunnable(SecurityPaymentDialog dialog, boolean enabled) {
        this.dialog = dialog;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        dialog.okButton.setEnabled(enabled);
        if (enabled) {
            dialog.okButton
                    .setTextColor(dialog.mActivity.getResources().getColor(
                            R.color.white));
        } else {
            dialog.okButton.setTextColor(dialog.mActivity.getResources().getColor(R.color.c_ADADAD));
        }
    }

}
