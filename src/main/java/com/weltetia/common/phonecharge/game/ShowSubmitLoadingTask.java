/*
 * Posted by SubmitOrderListener.onStart; disables submitButton and shows deleteView until
 * HideLoadingAfterSubmit or HideLoadingAfterError hides it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ShowSubmitLoadingTask implements Runnable {

    final SubmitOrderListener listener;


    ShowSubmitLoadingTask(SubmitOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.submitButton.setEnabled(false);
        this.listener.activity.deleteView.setVisibility(View.VISIBLE);
    }
}
