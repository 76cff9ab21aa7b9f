/*
 * Runnable that closes the bottom dialog reachable through the RefundReasonItemClickListener's
 * activity. It does nothing if that dialog was never created or is no longer showing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class DismissPopupTask implements Runnable {
    
    final RefundReasonItemClickListener holder;

    DismissPopupTask(RefundReasonItemClickListener holder) {
        this.holder = holder;
    }

    public final void run() {
        if ((holder.activity.bottomDialog != null) && (holder.activity.bottomDialog.isShowing())) {
            holder.activity.bottomDialog.dismiss();
        }
    }
}
