/*
 * Second stage of DetailRequestErrorTask's error handling: refreshes the fragment's submit state,
 * then hides delete_click.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class DetailRequestCleanupTask implements Runnable {
    final DetailRequestErrorTask errorTask;

    DetailRequestCleanupTask(DetailRequestErrorTask errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void run() {
        errorTask.requestListener.fragment.updateSubmitState();
        errorTask.requestListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
