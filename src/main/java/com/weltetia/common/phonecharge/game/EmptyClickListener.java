/*
 * Click listener whose onClick does nothing, so a view given it reacts to taps without any effect.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final GameChargeFragment fragment;

    EmptyClickListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
    }
}
