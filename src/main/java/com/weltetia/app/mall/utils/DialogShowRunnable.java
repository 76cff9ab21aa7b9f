/*
 * Defers showing a dialog: run calls show on the captured DialogController, so showing it can be
 * posted to an activity and done later.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.DialogController;

final class DialogShowRunnable implements Runnable {
	final WeixinPayListener outerListener;
    final DialogController val$dialogController;

    DialogShowRunnable(WeixinPayListener paramDataListener, DialogController paramDialogClickListenerBase) {
    	outerListener = paramDataListener;
        this.val$dialogController = paramDialogClickListenerBase;
    }

    @Override
    public final void run() {
        this.val$dialogController.show();
    }
}
