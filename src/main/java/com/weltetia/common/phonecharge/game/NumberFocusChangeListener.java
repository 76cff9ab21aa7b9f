/*
 * Switches qqInput's hint and the delete view as focus changes. Losing focus hides the delete view
 * and restores the lib_game_charge_hint1 hint. Gaining focus clears the hint and shows the delete
 * view only if the field already has text.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;

final class NumberFocusChangeListener implements View.OnFocusChangeListener {
    final QBChargeActivity activity;

    NumberFocusChangeListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.deleteView.setVisibility(View.GONE);
            this.activity.qqInput.setHint(R.string.lib_game_charge_hint1);
            return;
        }
        this.activity.qqInput.setHint("");
        if (!"".equals(this.activity.qqInput.getText().toString())) {
            this.activity.deleteView.setVisibility(View.VISIBLE);
        }
    }
}
