/*
 * A dismiss listener whose only effect is writing false to the activity's dialogOpen field, the
 * one piece of state it shares with the activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class DismissFlagListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity activity;

    DismissFlagListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears dialogOpen on every dismissal, whatever closed the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.dialogOpen = false;
    }
}
