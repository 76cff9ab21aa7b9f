/*
 * Delayed follow-up to PayInfoErrorToast for a failed PayInfoListener request: calls
 * updateSubmitState on the activity, then hides deleteView.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingAfterPayInfoError implements Runnable {

    final PayInfoErrorToast parent;


    HideLoadingAfterPayInfoError(PayInfoErrorToast errorToast) {
        this.parent = errorToast;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.updateSubmitState();
        this.parent.parent.activity.deleteView.setVisibility(View.GONE);
    }
}
