/*
 * Runs once the payment password is fully entered. It closes the password dialog, shows a new
 * safetyDialog and stores the input in the fragment's password field. If the network is available,
 * it then submits the order.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.NetUtils;

final class PasswordInputListener implements PasswordInputView.PasswordCompleteListener {
    final GameChargeFragment fragment;

    PasswordInputListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(String input) {
        this.fragment.payPwdDialog.dismiss();
        this.fragment.safetyDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.fragment.chargeActivity, "");
        this.fragment.safetyDialog.show();
        this.fragment.password = input;
        // With no network the order is not sent, and the safety dialog shown above stays open.
        if (NetUtils.isNetworkAvailable()) {
            this.fragment.submitOrder();
        }
    }
}
