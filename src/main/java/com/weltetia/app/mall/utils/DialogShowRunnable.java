package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.DialogClickListenerBase;

/**
 * Shows an already initialised dialog. WeixinPayListener posts this to the current activity, so
 * show() runs after init().
 */
final class DialogShowRunnable implements Runnable {
	final WeixinPayListener outerListener;
    final DialogClickListenerBase val$dialogController;

    DialogShowRunnable(WeixinPayListener paramDataListener, DialogClickListenerBase paramDialogClickListenerBase) {
    	outerListener = paramDataListener;
        this.val$dialogController = paramDialogClickListenerBase;
    }

    @Override
    public final void run() {
        this.val$dialogController.show();
    }
}
