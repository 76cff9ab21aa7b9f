/*
 * Handles the retry button: it closes the dialog, then restarts the help-list load through the
 * owning runnable's activity.
 */
package com.weltetia.app.mall.personel.help;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final PoorNetworkDialogRunnable owner;

    RetryClickListener(PoorNetworkDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel runs first, so this dialog is gone before a repeat failure can open another.
        dialog.cancel();
        owner.activity.loadHelpItems();
    }

}
