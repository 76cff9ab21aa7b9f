/*
 * Delayed follow-up to SubmitErrorToast: calls updateSubmitState, then hides deleteView, which
 * ShowSubmitLoadingTask had made visible.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingAfterError implements Runnable {

    final SubmitErrorToast parent;


    HideLoadingAfterError(SubmitErrorToast errorToast) {
        this.parent = errorToast;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.updateSubmitState();
        this.parent.parent.activity.deleteView.setVisibility(View.GONE);
    }
}
