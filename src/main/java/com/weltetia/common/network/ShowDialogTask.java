package com.weltetia.common.network;

import com.weltetia.common.ui.DialogClickListenerBase;

/**
 * This Runnable wrapper lets showing the dialog be posted for later.
 */
final class ShowDialogTask implements Runnable {
     ShowDialogTask(DialogClickListenerBase dialog) {
        this.dialog = dialog;
    }
    final DialogClickListenerBase dialog;

    @Override
    public final void run() {
        dialog.show();
    }
}
