package com.weltetia.common.phonecharge.game;

import android.view.View;

/**
 * A tap on an area or server selector: the screen first closes the other inputs' suggestion
 * lists (no count input has the selector's tag), then the selector opens its choice list.
 */
final class SelecterClickListener implements View.OnClickListener {
	final GameAreaSrvSelecterLay selecterLay;
	final ChargeActivityCallback callback;
	final String tag;

	SelecterClickListener(GameAreaSrvSelecterLay selecterLay, ChargeActivityCallback callback,
			AreaSrvSelectCallback selectListener, String tag) {
		this.selecterLay = selecterLay;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onClick(View view) {
		if (this.callback != null) {
			this.callback.onMessage(this.tag);
		}
		this.selecterLay.showPopup(this.tag);
	}
}
