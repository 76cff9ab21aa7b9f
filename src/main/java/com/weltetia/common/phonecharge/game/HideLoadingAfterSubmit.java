/*
 * Posted with delay 500 at the start of SubmitOrderResponseHandler.run, so it runs whatever the
 * response; calls updateSubmitState and hides deleteView.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingAfterSubmit implements Runnable {

    final SubmitOrderResponseHandler parent;


    HideLoadingAfterSubmit(SubmitOrderResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public final void run() {
        this.parent.listener.activity.updateSubmitState();
        this.parent.listener.activity.deleteView.setVisibility(View.GONE);
    }
}
