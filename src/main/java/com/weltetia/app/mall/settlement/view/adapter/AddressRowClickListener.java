/*
 * Makes a tap anywhere on an address row act as a tap on its check box, toggling it and running
 * the box's own click listener.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;
import android.widget.CheckBox;

final class AddressRowClickListener implements View.OnClickListener {
	final AddressChoiceAdapter adapter;
	final CheckBox checkBox;
	AddressRowClickListener(AddressChoiceAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		checkBox.performClick();
	}
}
