/*
 * Posted when the server answers a delete with a code other than "0". It shows the retry message
 * as a long toast on the list activity.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteFailToastRunnable implements Runnable {
    final DeleteBoarderListener listener;

    DeleteFailToastRunnable(DeleteBoarderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ToastUtils.longToast(this.listener.activity, "乘机人删除失败，请重试");
    }
}
