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
        this.fragment.focusEditText.requestFocus();
        JDMtaUtils.onClickWithPageId(this.fragment.phoneChargeActivity.getBaseContext(), "GameCharge_ChooseAmount", this.fragment.phoneChargeActivity.getClass().getName(), "Charge_HomeMain");
        this.fragment.resetCountEdits();
        this.fragment.hotGameKey = "game_denomination";
        Resources resources = this.fragment.getResources();
        this.fragment.showFirstProductList(resources.getString(R.string.lib_game_charge_denomination));
    }
}
