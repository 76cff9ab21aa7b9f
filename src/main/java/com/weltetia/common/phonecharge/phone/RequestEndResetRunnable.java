/*
 * Restores the ready-to-submit state after a failed request. It re-enables the submit button, sets
 * submitReady and hides delete_click, reaching the fragment through the error task's listener.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class RequestEndResetRunnable implements Runnable {
    final RequestErrorRunnable task;

    RequestEndResetRunnable(RequestErrorRunnable task) {
        this.task = task;
    }
    @Override
    public void run() {
        // 恢复可以支付的状态
        task.listener.fragment.chargeActivity.submitButton.setEnabled(true);
        task.listener.fragment.submitReady = true;
        task.listener.fragment.delete_click.setVisibility(View.GONE);
    }
}
