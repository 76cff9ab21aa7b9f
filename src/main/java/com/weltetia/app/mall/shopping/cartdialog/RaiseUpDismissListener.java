/*
 * Forwards the dismissal of a RaiseUpDialog to its presenter's onDismiss, so the presenter reacts
 * however the dialog was closed.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.DialogInterface;

final class RaiseUpDismissListener implements DialogInterface.OnDismissListener {
    final RaiseUpDialog dialog;

    RaiseUpDismissListener(RaiseUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog1) {
        dialog.presenter.onDismiss();
    }
}
