/*
 * ChargeDetailParseTask posts this before it reads the response, so deleteView is hidden on every
 * parse outcome, including the toast and early-return paths.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class ChargeDetailHideProgressTaskAfterParse implements Runnable {
    final ChargeDetailParseTask parent;

    ChargeDetailHideProgressTaskAfterParse(ChargeDetailParseTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.deleteView.setVisibility(View.GONE);
    }
}
