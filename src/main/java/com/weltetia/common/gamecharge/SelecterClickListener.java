package com.weltetia.common.gamecharge;

import android.view.View;

/**
 * A tap on a choice field offers its options under the field's title.
 */
final class SelecterClickListener implements View.OnClickListener {
	private final MySelecter selecter;
	private final String title;

	SelecterClickListener(MySelecter selecter, String title) {
		this.selecter = selecter;
		this.title = title;
	}

	public void onClick(View v) {
		selecter.showOptions(title);
	}
}
