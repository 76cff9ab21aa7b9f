/*
 * Handles a tap on the denomination selector. It moves focus to focusEdit, logs a
 * GameCharge_ChooseAmount click and calls resetEdits. It then sets extraTag to game_denomination
 * and opens the main product dialog titled with the denomination string.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.Resources;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DenominationClickListener implements View.OnClickListener {
    final GameChargeFragment fragment;

    DenominationClickListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        this.fragment.focusEdit.requestFocus();
        JDMtaUtils.onClickWithPageId(this.fragment.chargeActivity.getBaseContext(), "GameCharge_ChooseAmount", this.fragment.chargeActivity.getClass().getName(), "Charge_HomeMain");
        this.fragment.resetEdits();
        // Set before the dialog opens, so extraTag already holds game_denomination while
        // showMainProductDialog runs.
        this.fragment.extraTag = "game_denomination";
        Resources resources = this.fragment.getResources();
        this.fragment.showMainProductDialog(resources.getString(R.string.lib_game_charge_denomination));
    }
}
