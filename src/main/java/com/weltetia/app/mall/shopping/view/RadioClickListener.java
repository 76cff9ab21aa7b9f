/*
 * Forwards a click on another view to the gift's radio button, so the button's own check logic
 * runs as if it were tapped directly.
 */
package com.weltetia.app.mall.shopping.view;

import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {
	
	private final GiftPoolView giftPoolView;
	
	private final RadioButton radioButton;

	RadioClickListener(GiftPoolView giftPoolView, RadioButton radioButton) {
		this.giftPoolView = giftPoolView;
		this.radioButton = radioButton;
	}
	@Override
	public void onClick(View v) {
		radioButton.performClick();
	}
}
