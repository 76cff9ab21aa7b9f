/*
 * Switches qqInput's hint and deleteView as focus changes. Losing focus hides deleteView and
 * restores lib_game_charge_hint1; gaining focus clears the hint and shows deleteView only when the
 * field already holds text.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;

class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    final QBChargeActivity activity;

    PhoneFocusChangeListener(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.deleteView.setVisibility(View.GONE);
            this.activity.qqInput.setHint(R.string.lib_game_charge_hint1);
        } else {
            this.activity.qqInput.setHint("");
            if (!"".equals(this.activity.qqInput.getText().toString())) {
                this.activity.deleteView.setVisibility(View.VISIBLE);
            }
        }

    }
}
