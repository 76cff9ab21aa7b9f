/*
 * On click, moves focus to focusInput, sets orderTitle for the first number type and opens the
 * product picker titled with the lib_game_charge_number1 string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.R;

final class ChooseNumberClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    ChooseNumberClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.focusInput.requestFocus();
        this.activity.orderTitle = "qq_type1";
        this.activity.showProductPicker(this.activity.getResources().getString(R.string.lib_game_charge_number1));
    }
}
