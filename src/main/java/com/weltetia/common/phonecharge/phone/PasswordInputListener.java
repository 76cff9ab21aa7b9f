/*
 * Runs when password entry completes: it swaps the password dialog for a new one from
 * JDDialogFactory, stores the password and places the order.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;

final class PasswordInputListener implements PasswordInputView.PasswordCompleteListener {
    final PhoneChargeFragment fragment;

    PasswordInputListener(PhoneChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String text) {
        fragment.passwordDialog.dismiss(); // 输入密码完成时关闭输入密码框
        // The new dialog replaces the fragment's reference, so later dismiss calls act on it
        // rather than on the input dialog.
        fragment.passwordDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(fragment.chargeActivity,"");
        fragment.passwordDialog.show();
        fragment.password = text; // 保存输入的密码
        // If there is no phone field, the password is kept and the new dialog stays shown, but no
        // order is placed.
        if (fragment.phoneNumberEdit == null) return;
        fragment.placeOrder(fragment.phoneNumberEdit.getText().toString().replaceAll(" ", ""),
                true);
    }
}
