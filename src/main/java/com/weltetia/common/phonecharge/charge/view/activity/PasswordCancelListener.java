/*
 * Hands the cancel to ChargeActivity.dismissSafetyDialog, which does the actual closing.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.view.View;

/**
 * 取消 in the pay-password dialog: closes it.
 */
final class PasswordCancelListener implements View.OnClickListener {
    /**
     * Kept only to reach dismissSafetyDialog on a tap.
     */
    final ChargeActivity activity;

    PasswordCancelListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dismissSafetyDialog();
    }
}
