/*
 * Hides delete_click. GameDetailResponseTask posts it with a delay argument of 500 as its first
 * step, whatever the response holds.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideDetailDeleteTask implements Runnable {
    final GameDetailResponseTask responseTask;

    HideDetailDeleteTask(GameDetailResponseTask responseTask) {
        this.responseTask = responseTask;
    }

    @Override
    public final void run() {
        responseTask.requestListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
