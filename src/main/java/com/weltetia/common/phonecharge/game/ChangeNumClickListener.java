/*
 * Handles a tap on the change-number control: it moves focus to focusEdit, logs a click event,
 * clears the fragment's fields through resetEdits, sets extraTag to "game_type1" and then opens
 * the count dialog titled with the lib_game_charge_number1 string.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.Resources;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ChangeNumClickListener implements View.OnClickListener {
	final GameChargeFragment fragment;

	ChangeNumClickListener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		fragment.focusEdit.requestFocus();

		JDMtaUtils.onClickWithPageId(
				fragment.chargeActivity.getBaseContext(),
				"GameCharge_ChangeNum",
				fragment.chargeActivity.getClass().getName(),
				"Charge_HomeMain");
		fragment.resetEdits();

		fragment.extraTag = "game_type1";

		Resources resource = fragment.getResources();
		fragment.showCountDialog(resource
				.getString(R.string.lib_game_charge_number1));

	}

}
