/*
 * Posted with delay 500 at the start of PayInfoResponseHandler.run, so it runs on every outcome;
 * calls updateSubmitState and hides deleteView.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class HideLoadingAfterInfo implements Runnable {

    final PayInfoResponseHandler parent;


    HideLoadingAfterInfo(PayInfoResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public final void run() {
        this.parent.outer.activity.updateSubmitState();
        this.parent.outer.activity.deleteView.setVisibility(View.GONE);
    }
}
