/*
 * Re-evaluates the fragment's submit state after GameDetailResponseTask has applied a response
 * with no errorMessage and no parse failure.
 */
package com.weltetia.common.phonecharge.game;

final class RefreshAfterDetailTask implements Runnable {
    final GameDetailResponseTask responseTask;

    RefreshAfterDetailTask(GameDetailResponseTask responseTask) {
        this.responseTask = responseTask;
    }

    @Override
    public final void run() {
        responseTask.requestListener.fragment.updateSubmitState();
    }
}
