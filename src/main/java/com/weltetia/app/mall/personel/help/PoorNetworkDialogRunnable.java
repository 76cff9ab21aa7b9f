/*
 * Builds and shows the poor-network alert on the UI thread. Retry reloads through
 * RetryClickListener; cancel passes a null listener, so it only closes the dialog.
 */
package com.weltetia.app.mall.personel.help;

import android.app.AlertDialog;

import com.weltetia.app.mall.R;

class PoorNetworkDialogRunnable implements Runnable {
    final HelpAndFeedBackActivity activity;

    PoorNetworkDialogRunnable(HelpAndFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(R.string.poor_network_msg);
        // The listener reaches the activity through this runnable's activity field.
        dialog.setPositiveButton(R.string.retry, new RetryClickListener(this));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.create().show();
    }

}
