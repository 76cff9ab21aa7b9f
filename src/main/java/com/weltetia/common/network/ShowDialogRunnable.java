/*
 * Defers a dialog controller's show call until this Runnable is run, on whichever thread runs it.
 */
package com.weltetia.common.network;

import com.weltetia.common.ui.DialogController;

final class ShowDialogRunnable implements Runnable {
    final DialogController controller;

    ShowDialogRunnable(DialogController dialogcontroller) {
        super();
        controller = dialogcontroller;
    }

    @Override
    public void run() {
        controller.show();
    }
}
