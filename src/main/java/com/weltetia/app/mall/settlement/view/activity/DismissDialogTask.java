/*
 * Hides the activity's loading dialog if one exists and is showing; otherwise it does nothing, so
 * posting it twice has no extra effect.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DismissDialogTask implements Runnable {
    final NewFillOrderActivity activity;
    
    DismissDialogTask(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
