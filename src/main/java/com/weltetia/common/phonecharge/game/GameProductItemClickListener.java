/*
 * Forwards a tap anywhere on a game product cell to the cell's button through performClick.
 * GameProductSelectListener then handles the selection.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.Button;

class GameProductItemClickListener implements View.OnClickListener {

	final ChargeSelectDialog.GameProductAdapter gameProductAdapter;
	final Button button;
	
	GameProductItemClickListener(ChargeSelectDialog.GameProductAdapter adapter, Button button) {
		this.gameProductAdapter = adapter;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.performClick();
	}

}
