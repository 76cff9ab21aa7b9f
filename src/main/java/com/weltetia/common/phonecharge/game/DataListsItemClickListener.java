/*
 * Makes a tap anywhere on a data list cell behave like a tap on its button by calling performClick
 * on the button. The button's own listener then does the selection.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.Button;

class DataListsItemClickListener implements View.OnClickListener {

	final ChargeSelectDialog.DataListsAdapter dataListsAdapter;
	final Button button;
	
	DataListsItemClickListener(ChargeSelectDialog.DataListsAdapter adapter, Button button) {
		this.dataListsAdapter = adapter;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.performClick();
	}

}
