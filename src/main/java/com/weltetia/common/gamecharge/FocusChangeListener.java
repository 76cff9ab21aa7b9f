package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * The game tab's phone input: focused, it closes the field lists, scrolls into view and shows
 * its clear button while it holds text; unfocused, the button goes.
 */
final class FocusChangeListener implements View.OnFocusChangeListener {
	private final GameChargeFragment fragment;

	FocusChangeListener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.resetEditTexts();
			fragment.scrollToPhone();
			fragment.clearImage.setVisibility(fragment.phoneEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
		} else {
			fragment.hideClearImage();
		}
	}
}
