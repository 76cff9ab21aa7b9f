package com.weltetia.common.gamecharge;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

/**
 * When the keyboard opens, the game tab scrolls its phone input into view; when it closes, the
 * lists that inputs opened close with it.
 */
final class SoftInputListener implements OnInputSoftListener {
	private GameChargeFragment gameFragment;
	private QBChargeFragment qbFragment;

	SoftInputListener(GameChargeFragment fragment) {
		this.gameFragment = fragment;
	}

	SoftInputListener(QBChargeFragment fragment) {
		this.qbFragment = fragment;
	}

	public void onShow() {
		if (gameFragment != null) {
			gameFragment.scrollToPhone();
		}
	}

	public void onHide() {
		if (gameFragment != null) {
			gameFragment.resetEditTexts();
		} else {
			qbFragment.hideAccountList();
		}
	}
}
