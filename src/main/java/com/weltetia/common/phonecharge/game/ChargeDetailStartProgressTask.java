/*
 * Runs when the detail request starts: it disables submitButton and shows deleteView, which
 * ChargeDetailHideProgressTask or ChargeDetailHideProgressTaskAfterParse later set to GONE.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ChargeDetailStartProgressTask implements Runnable {
    final ChargeDetailHttpCallback parent;

    ChargeDetailStartProgressTask(ChargeDetailHttpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.submitButton.setEnabled(false);
        this.parent.activity.deleteView.setVisibility(View.VISIBLE);
    }
}
