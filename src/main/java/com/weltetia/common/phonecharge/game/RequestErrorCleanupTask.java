/*
 * Second stage of RequestErrorTask: refreshes the submit state that ShowDetailLoadingTask disabled
 * and hides the delete_click it showed.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class RequestErrorCleanupTask implements Runnable {
    final RequestErrorTask errorTask;

    RequestErrorCleanupTask(RequestErrorTask errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void run() {
        errorTask.requestListener.fragment.updateSubmitState();
        errorTask.requestListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
