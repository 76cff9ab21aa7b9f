/*
 * Forwards a click on its view into performClick on the OTC radio button. The tap then acts as a
 * tap on that button, with its checked change.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.RadioButton;

class OtcRadioProxy implements View.OnClickListener {
	final JDShoppingCartFragment fragment;
	final RadioButton otcButton;

	OtcRadioProxy(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton) {
		this.fragment = jDShoppingCartFragment;
		this.otcButton = radioButton;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		this.otcButton.performClick();
	}
}
