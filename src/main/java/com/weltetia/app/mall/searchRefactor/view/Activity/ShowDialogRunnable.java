/*
 * Shows the activity's voice dialog builder and stores the shown dialog in voiceDialog, which the
 * voice item listener later dismisses.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

final class ShowDialogRunnable  implements Runnable {
    final SearchActivity activity;

    ShowDialogRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.voiceDialog = this.activity.voiceDialogBuilder.show();
    }
}
