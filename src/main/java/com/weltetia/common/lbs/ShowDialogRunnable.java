/*
 * Wraps a DialogController so that its show call can be posted and run later, for example on a
 * Handler, instead of being made directly.
 */
package com.weltetia.common.lbs;

import com.weltetia.common.ui.DialogController;

final class ShowDialogRunnable implements Runnable {

    final DialogController dialogController;
    final LocManager locManager;

    ShowDialogRunnable(LocManager manager, DialogController dialogClickListenerBase) {
        this.locManager = manager;
        this.dialogController = dialogClickListenerBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialogController.show();
    }
}
