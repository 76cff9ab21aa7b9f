/*
 * Delayed follow-up to ChargeErrorToast: calls updateSubmitState and hides deleteView, which
 * ShowLoadingTask3 makes visible for the same listener type.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingTask implements Runnable {

    final ChargeErrorToast parent;


    HideLoadingTask(ChargeErrorToast errorToast) {
        this.parent = errorToast;
    }

    @Override
    public final void run() {
        this.parent.outer.activity.updateSubmitState();
        this.parent.outer.activity.deleteView.setVisibility(View.GONE);
    }
}
