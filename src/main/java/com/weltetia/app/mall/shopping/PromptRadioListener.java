/*
 * Reports which choice is checked in the popup's radio group. The checked id is compared with the
 * import, OTC and other buttons in that order, and the matching event name is sent with empty
 * extra values. An id matching none of them sends nothing.
 */
package com.weltetia.app.mall.shopping;

import android.widget.RadioButton;

import com.weltetia.app.mall.utils.MyRadioGroup;

class PromptRadioListener implements MyRadioGroup.OnCheckedChangeListener {
	final JDShoppingCartFragment fragment;
	final RadioButton importButton;
	final RadioButton otcButton;
	final RadioButton otherButton;

	PromptRadioListener(JDShoppingCartFragment jDShoppingCartFragment, RadioButton radioButton,
			RadioButton radioButton2, RadioButton radioButton3) {
		this.fragment = jDShoppingCartFragment;
		this.importButton = radioButton;
		this.otcButton = radioButton2;
		this.otherButton = radioButton3;
	}

	@Override // com.weltetia.app.mall.utils.MyRadioGroup.OnCheckedChangeListener
	public void onCheckedChanged(MyRadioGroup myRadioGroup, int i) {
		// i is the id of the newly checked button. The ids are read from the buttons on each call.
		if (i == this.importButton.getId()) {
			CartHelper.sendClickData(((JDShoppingCartFragment) this.fragment).thisActivity, "ShopcartPopup_ImportProd", "",
							this.fragment, "");
		} else if (i == this.otcButton.getId()) {
			CartHelper.sendClickData(((JDShoppingCartFragment) this.fragment).thisActivity, "ShopcartPopup_OTCProd", "",
							this.fragment, "");
		} else if (i == this.otherButton.getId()) {
			CartHelper.sendClickData(((JDShoppingCartFragment) this.fragment).thisActivity, "ShopcartPopup_OtherProd", "",
							this.fragment, "");
		}
	}
}
