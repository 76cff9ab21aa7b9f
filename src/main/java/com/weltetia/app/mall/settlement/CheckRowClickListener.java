/*
 * Lets a tap anywhere on a presale payment row select that row's radio button. It calls
 * performClick only when the button is unchecked, so tapping an already chosen row causes no
 * second change.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;
import android.widget.RadioButton;

class CheckRowClickListener implements View.OnClickListener {
		final PresellPaymentPanel owner;
		final RadioButton checkBox;

		CheckRowClickListener(PresellPaymentPanel owner, RadioButton checkBox) {
			this.owner = owner;
			this.checkBox = checkBox;
		}
		@Override
		public void onClick(View v) {
			if(checkBox != null && !checkBox.isChecked()){
				checkBox.performClick();
			}
		}
	}
