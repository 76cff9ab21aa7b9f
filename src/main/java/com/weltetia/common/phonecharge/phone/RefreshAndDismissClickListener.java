/*
 * Click handler that calls the fragment's showPasswordDialog and then dismisses the dialog it was
 * built with.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.view.View;

final class RefreshAndDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FlowChargeFragment fragment;

    RefreshAndDismissClickListener(FlowChargeFragment flowChargeFragment, Dialog dialog) {
        this.fragment = flowChargeFragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment's dialog is shown first and the held dialog closed after, so an exception
        // in showPasswordDialog would leave the held dialog open.
        this.fragment.showPasswordDialog();
        this.dialog.dismiss();
    }
}
