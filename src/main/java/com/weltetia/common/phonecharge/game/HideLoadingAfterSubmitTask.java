/*
 * Clears the loading state after an order-submit response, whatever the outcome.
 * SubmitOrderResponseTask queues it first, before examining the response, so it runs on every
 * branch.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingAfterSubmitTask implements Runnable {

    final SubmitOrderResponseTask responseTask;

    HideLoadingAfterSubmitTask(SubmitOrderResponseTask submitOrderResponseTask) {
        this.responseTask = submitOrderResponseTask;
    }

    @Override
    public final void run() {
        this.responseTask.httpListener.fragment.updateSubmitState();
        this.responseTask.httpListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
