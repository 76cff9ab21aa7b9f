/*
 * Click listener that only calls resetEdits on the game charge fragment; the clicked view is
 * ignored.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
    final GameChargeFragment fragment;

    ShowPanelClickListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        this.fragment.resetEdits();
    }
}
