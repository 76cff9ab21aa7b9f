/*
 * Runs when the password input view reports a finished password. It closes jdPwdDialog, creates
 * and shows safetyDialog, stores the password on the activity and submits the order when the
 * network is available.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.NetUtils;

class PasswordFinishListener implements PasswordInputView.OnPasswordInputFinishListener {
    final QBChargeActivity activity;

    PasswordFinishListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onFinish(String str) {
        this.activity.jdPwdDialog.dismiss();
        this.activity.safetyDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.activity.self, "\u9a8c\u8bc1\u652f\u4ed8\u5bc6\u7801");
        this.activity.safetyDialog.show();
        this.activity.password = str;
        // When the device is offline, safetyDialog stays shown and no order is sent.
        if (NetUtils.isNetworkAvailable()) {
            this.activity.submitOrder();
        }
    }
}
