/*
 * Forwards a click on its view into performClick on the other-goods radio button. The tap then
 * acts as a tap on that button, with its checked change.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

class OtherRadioProxy implements View.OnClickListener {
	final JDShoppingCartFragment fragment;
	final RadioButton otherButton;

	OtherRadioProxy(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton) {
		this.fragment = jDShoppingCartFragment;
		this.otherButton = radioButton;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		this.otherButton.performClick();
	}
}
