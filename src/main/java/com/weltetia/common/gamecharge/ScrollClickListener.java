package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * A tap on a charge tab's empty area closes what an input opened: the game tab's field lists,
 * the QQ tab's account list.
 */
final class ScrollClickListener implements View.OnClickListener {
	private GameChargeFragment gameFragment;
	private QBChargeFragment qbFragment;

	ScrollClickListener(GameChargeFragment fragment) {
		this.gameFragment = fragment;
	}

	ScrollClickListener(QBChargeFragment fragment) {
		this.qbFragment = fragment;
	}

	public void onClick(View v) {
		if (gameFragment != null) {
			gameFragment.focusInput();
			gameFragment.resetEditTexts();
		} else {
			qbFragment.hideAccountList();
		}
	}
}
