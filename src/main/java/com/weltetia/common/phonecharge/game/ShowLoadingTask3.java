/*
 * Disables submitButton and shows deleteView for a ChargeHttpListener2 request; HideLoadingTask
 * and HideLoadingAfterInfo later hide deleteView again.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ShowLoadingTask3 implements Runnable {
    final ChargeHttpListener2 outer;

    ShowLoadingTask3(ChargeHttpListener2 listener) {
        this.outer = listener;
    }

    @Override
    public final void run() {
        this.outer.activity.submitButton.setEnabled(false);
        this.outer.activity.deleteView.setVisibility(View.VISIBLE);
    }
}
