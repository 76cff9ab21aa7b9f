package com.weltetia.common.lbs;

import com.weltetia.common.ui.DialogClickListenerBase;

/**
 * Wraps show() in a Runnable so the dialog can be posted to a handler.
 */
final class ShowDialogRunnable implements Runnable {

    final DialogClickListenerBase dialogController;
    final LocManager locManager;

    ShowDialogRunnable(LocManager manager, DialogClickListenerBase dialogClickListenerBase) {
        this.locManager = manager;
        this.dialogController = dialogClickListenerBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialogController.show();
    }
}
