/*
 * Forwards a tap anywhere on a pay product cell to that cell's button through performClick.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.Button;

class PayProductItemClickListener implements View.OnClickListener {

	final ChargeSelectDialog.PayProductAdapter payProductAdapter;
	final Button button;
	
	PayProductItemClickListener(ChargeSelectDialog.PayProductAdapter adapter, Button button) {
		this.payProductAdapter = adapter;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.performClick();
	}

}
