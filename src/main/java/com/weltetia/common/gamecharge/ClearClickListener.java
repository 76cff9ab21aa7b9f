/*
 * Clears the fragment's phone field and hides its clear icon when that icon is tapped.
 */
package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * Empties the game tab's phone input.
 */
final class ClearClickListener implements View.OnClickListener {
	private final GameChargeFragment fragment;

	ClearClickListener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.phoneEdit.setText("");
		fragment.hideClearImage();
	}
}
