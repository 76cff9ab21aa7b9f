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
        this.fragment.passwordDialog.dismiss();
        this.fragment.safetyDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.fragment.phoneChargeActivity, "");
        this.fragment.safetyDialog.show();
        this.fragment.password = input;
        if (NetUtils.isNetworkAvailable()) {
            this.fragment.submitOrder();
        }
    }
}
