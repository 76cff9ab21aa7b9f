/*
 * Receives the pay password from the security dialog and keeps the dialog's result callback on the
 * activity, so PayPasswordVerifyCallback can answer it. It then starts the password check.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.ui.SecurityPaymentDialog;

final class PasswordDialogCallback implements SecurityPaymentDialog.PasswordCallback {
    final FlightDetailActivity activity;

    PasswordDialogCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void submitPassword(String password, SecurityPaymentDialog.ResultCallback callback) {
        // The callback is stored even for an empty password. In that case no check starts and
        // nothing answers the dialog from here.
        activity.payPasswordCallback = callback;
        if (!TextUtils.isEmpty(password)) {
            activity.checkPayPassword(password);
        }
    }
}
