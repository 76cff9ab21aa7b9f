/*
 * Bridges the secure payment dialog to the activity. The dialog's result callback is stored on the
 * activity, where PayPasswordVerifyListener later reports the outcome. A non-empty password is
 * sent to checkPayPassword, while an empty one only stores the callback.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.ui.SecurityPaymentDialog;

final class PasswordDialogCallback2 implements SecurityPaymentDialog.PasswordCallback {
    final IntFlightDetailActivity activity;

    PasswordDialogCallback2(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void submitPassword(String password, SecurityPaymentDialog.ResultCallback callback) {
        this.activity.payDialogCallback = callback;
        if (!TextUtils.isEmpty(password)) {
            this.activity.checkPayPassword(password);
        }
    }
}
