/*
 * Click handler that dismisses the dialog held in the fragment's passwordDialog field.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class DismissProgressClickListener implements View.OnClickListener {
    final FlowChargeFragment fragment;

    DismissProgressClickListener(FlowChargeFragment flowChargeFragment) {
        this.fragment = flowChargeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The field is read on each click, so if PasswordInputListener2 has since replaced the
        // dialog, the newer one is closed.
        this.fragment.passwordDialog.dismiss();
    }
}
