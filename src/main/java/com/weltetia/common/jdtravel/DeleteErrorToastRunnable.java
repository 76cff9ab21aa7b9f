/*
 * Posted when the delete request fails in transport. It shows a long toast on the boarder list
 * activity with the same retry message the failure-code path uses.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteErrorToastRunnable implements Runnable {
    final DeleteBoarderListener listener;

    DeleteErrorToastRunnable(DeleteBoarderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ToastUtils.longToast(this.listener.activity, "乘机人删除失败，请重试");
    }
}
