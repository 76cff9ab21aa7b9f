/*
 * Queued by SubmitOrderResponseTask after a successful submit, so the fragment's pay state is
 * reset through resetPayState.
 */
package com.weltetia.common.phonecharge.game;

final class ShowResultTask implements Runnable {

    final SubmitOrderResponseTask responseTask;

    ShowResultTask(SubmitOrderResponseTask submitOrderResponseTask) {
        this.responseTask = submitOrderResponseTask;
    }

    @Override
    public final void run() {
        this.responseTask.httpListener.fragment.resetPayState();
    }
}
