/*
 * Runs when the input view reports a completed entry: it closes the wrong-password dialog, shows a
 * newly created dialog, stores the entered string on the fragment and calls submitFlowOrder.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;

final class PasswordInputListener2 implements PasswordInputView.PasswordCompleteListener {
    final FlowChargeFragment fragment;

    PasswordInputListener2(FlowChargeFragment flowChargeFragment) {
        this.fragment = flowChargeFragment;
    }

    @Override // com.weltetia.common.widget.PasswordInputView.PasswordCompleteListener
    public final void onComplete(String str) {
        // The wrong-password dialog must already exist, since dismiss is called on it
        // unconditionally.
        this.fragment.wrongPasswordDialog.dismiss();
        // The new dialog replaces the fragment's passwordDialog field, which
        // DismissProgressClickListener later dismisses.
        this.fragment.passwordDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.fragment.chargeActivity, "");
        this.fragment.passwordDialog.show();
        // The entered value is stored just before submitFlowOrder, so it is in place when that
        // call runs.
        this.fragment.password = str;
        this.fragment.submitFlowOrder();
    }
}
