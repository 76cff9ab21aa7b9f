/*
 * Posted after a transport error on the save request. It shows the save-failed retry message as a
 * long toast on the add-boarder screen.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.jdsdk.widget.ToastUtils;

final class SaveFailToastRunnable implements Runnable {
    final SaveBoarderListener listener;

    SaveFailToastRunnable(SaveBoarderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ToastUtils.longToast(this.listener.activity, "保存乘机人失败，请重试");
    }
}
