/*
 * Loading state tied to OrderRequestListener2. It disables the submit button, clears submitEnabled
 * to match, and shows delete_click, which HideDeleteButtonTask hides once GameProductListTask
 * runs.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ShowLoadingTask implements Runnable {
    final OrderRequestListener2 requestListener;

    ShowLoadingTask(OrderRequestListener2 requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final void run() {
        requestListener.fragment.chargeActivity.submitButton.setEnabled(false);
        requestListener.fragment.submitEnabled = false;
        requestListener.fragment.delete_click.setVisibility(View.VISIBLE);
    }
}
