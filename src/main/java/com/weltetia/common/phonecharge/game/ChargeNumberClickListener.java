/*
 * Click handler that moves focus to focusEdit, records "qq_type1" as titleHint, and then opens the
 * product dialog titled with the lib_game_charge_number1 string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;

class ChargeNumberClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    ChargeNumberClickListener(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.focusEdit.requestFocus();
        this.activity.titleHint = "qq_type1";
        this.activity.showProductDialog(this.activity.getResources().getString(R.string.lib_game_charge_number1));
    }
}
