/*
 * Confirm button of the unbind dialog. It disables confirmDialog.negButton, logs a tracking event,
 * and calls unbindPhone with the captured phone number, handing over that same button.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SetPasswordConfirmClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;
    final String phoneNumber;

    SetPasswordConfirmClickListener(SetPasswordActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View view) {
        // The button is disabled before the request, so further taps cannot start a second unbind
        // from it.
        activity.confirmDialog.negButton.setEnabled(false);
        JDMtaUtils.onClick(activity, "NewLogin_RegPsdUnbindWindowConfirm", "SetPasswordActivity");
        SetPasswordActivity.unbindPhone(activity, phoneNumber, activity.confirmDialog.negButton);
    }
}
