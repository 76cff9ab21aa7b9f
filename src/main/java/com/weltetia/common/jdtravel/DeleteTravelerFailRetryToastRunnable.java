/*
 * Shows a long toast on the passenger-list activity saying the passenger deletion failed and
 * should be retried; it is posted as a Runnable.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteTravelerFailRetryToastRunnable implements Runnable {
    final BoarderListListener2 holder;

    DeleteTravelerFailRetryToastRunnable(BoarderListListener2 boarderListListener2) {holder = boarderListListener2;}

    @Override
    public final void run() {
        ToastUtils.longToast(holder.activity, "乘机人删除失败，请重试");
    }
}
