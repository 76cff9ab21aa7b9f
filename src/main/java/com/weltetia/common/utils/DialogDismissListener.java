/*
 * When any dialog using this listener closes, hands DialogShowManager's shared mIDialogShow back
 * to checkDialogIsShowing so the manager re-evaluates its showing state.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    DialogDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogShowManager.checkDialogIsShowing(DialogShowManager.mIDialogShow);
    }
}
