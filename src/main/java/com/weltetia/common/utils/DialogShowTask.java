/*
 * Runnable wrapping a DialogController so its show() call can be handed to whatever executes
 * Runnables and happen later, on that executor's thread.
 */
package com.weltetia.common.utils;

import com.weltetia.common.ui.DialogController;

final class DialogShowTask implements Runnable {
    final BitmapkitUtils utils;
    final DialogController dialog;

    DialogShowTask(BitmapkitUtils utils, DialogController dialog) {
        this.utils = utils;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.show();
    }
}
