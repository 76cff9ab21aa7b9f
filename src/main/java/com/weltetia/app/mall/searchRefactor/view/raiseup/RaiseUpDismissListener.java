/*
 * Dismiss callback that RaiseUpDialog's constructor registers, holding the dialog it was created
 * for; onDismiss takes no action.
 */
package com.weltetia.app.mall.searchRefactor.view.raiseup;

import android.content.DialogInterface;

final class RaiseUpDismissListener implements DialogInterface.OnDismissListener {
    final RaiseUpDialog dialog;

    RaiseUpDismissListener(RaiseUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
