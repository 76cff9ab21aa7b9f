package com.weltetia.common.utils;

import com.weltetia.common.ui.DialogClickListenerBase;

final class DialogShowTask implements Runnable {
    final BitmapkitUtils utils;
    final DialogClickListenerBase dialog;

    DialogShowTask(BitmapkitUtils utils, DialogClickListenerBase dialog) {
        this.utils = utils;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Defers show() to whichever thread runs this task. The utils field is not read.
        this.dialog.show();
    }
}
