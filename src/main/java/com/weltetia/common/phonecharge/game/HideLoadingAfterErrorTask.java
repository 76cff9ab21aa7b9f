/*
 * Clears the loading state once a submit error is handled. HttpErrorTask posts it; it refreshes
 * the submit state and hides delete_click, which ShowLoadingTask2 had made visible.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingAfterErrorTask implements Runnable {

    final HttpErrorTask errorTask;

    HideLoadingAfterErrorTask(HttpErrorTask httpErrorTask) {
        this.errorTask = httpErrorTask;
    }

    @Override
    public final void run() {
        this.errorTask.httpListener.fragment.updateSubmitState();
        this.errorTask.httpListener.fragment.delete_click.setVisibility(View.GONE);
    }
}
