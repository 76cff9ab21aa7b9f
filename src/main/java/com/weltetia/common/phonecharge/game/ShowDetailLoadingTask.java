/*
 * Loading state for ProductRequestListener's onStart. It disables the activity's submit button,
 * clears submitEnabled to match, and shows delete_click until the response or error tasks hide it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ShowDetailLoadingTask implements Runnable {
    final ProductRequestListener requestListener;

    ShowDetailLoadingTask(ProductRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final void run() {
        requestListener.fragment.chargeActivity.submitButton.setEnabled(false);
        requestListener.fragment.submitEnabled = false;
        requestListener.fragment.delete_click.setVisibility(View.VISIBLE);
    }
}
