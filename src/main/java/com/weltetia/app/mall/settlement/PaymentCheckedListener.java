/*
 * Reacts when a presale payment radio button is checked. It unchecks the previously selected
 * radio. When the newly chosen option's step-pay value differs from the current one, it writes
 * that value to the order, notifies the panel's change listener and colours the row's texts. The
 * panel's selectedRadio and selectedPayment fields track the current choice, because the rows are
 * separate layouts rather than one RadioGroup.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PresellPaymentInfo;
import com.weltetia.corelib.utils.Log;

class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final PresellPaymentPanel owner;
		final PresellPaymentInfo payment;
		final TextView nameView;
		final TextView descView;
		PaymentCheckedListener(PresellPaymentPanel owner, PresellPaymentInfo payment, TextView nameView, TextView descView) {
			this.owner = owner;
			this.payment = payment;
			this.nameView = nameView;
			this.descView = descView;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {
				// The option comes from the button's tag, which the panel sets to the same
				// PresellPaymentInfo it passes in as payment.
				PresellPaymentInfo presellPayment = (PresellPaymentInfo) buttonView
						.getTag();

				if(owner.selectedRadio != null){
					owner.selectedRadio.setChecked(false);
				}

				if (Log.D && payment != null)
					Log.d(PresellPaymentPanel.TAG,
							" -->>  presellPayment "
									+ presellPayment.getName());

				// While selectedPayment is still null, as on the first check made while the panel
				// builds its rows, the order is left alone and no change is reported.
				if (owner.selectedPayment != null

						&& presellPayment != null

						&& !TextUtils.equals(
						owner.selectedPayment.getPresaleStepPay(),
						presellPayment.getPresaleStepPay())) {

					// Both step fields of the order receive the same value.
					owner.order.setPresaleStepPay(presellPayment
							.getPresaleStepPay());
					owner.order.setPayStepType(presellPayment
							.getPresaleStepPay());

					if (owner.changeListener !=null) {
						owner.changeListener.onPresellChanged();
					}
					owner.optionsTextViewColor(
							nameView,
							owner.activity.getResources().getColor(
									R.color.c_F15353));

					owner.optionsTextViewColor(
							descView,
							owner.activity.getResources().getColor(
									R.color.c_F15353));
				}

				owner.selectedPayment = presellPayment;
			}
			// This also runs when the old radio is unchecked above, briefly pointing selectedRadio
			// back at it. The new button is assigned here last, after that nested call returns, so
			// it ends up as the stored radio.
			if(buttonView instanceof RadioButton)
				owner.selectedRadio = (RadioButton) buttonView;
		}
	};
