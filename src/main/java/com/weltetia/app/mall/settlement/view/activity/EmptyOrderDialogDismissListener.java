/*
 * Closes the fill-order activity whenever the empty-order dialog goes away, whether through its
 * button or any other dismissal.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

class EmptyOrderDialogDismissListener implements DialogInterface.OnDismissListener {

    final FillOrderRefreshTask parentTask;

    EmptyOrderDialogDismissListener(FillOrderRefreshTask task) {
        parentTask = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parentTask.fillOrderActivity.finish();
    }
}
