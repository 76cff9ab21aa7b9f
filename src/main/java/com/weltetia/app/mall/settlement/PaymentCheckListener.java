/*
 * Handles check changes on one presale payment radio. It reads and writes state on the owning
 * PresellPaymentView: it unchecks the previously checked radio, updates the order's step-pay
 * fields when the choice actually changes, fires the change callback and turns the item red. Every
 * call, checked or not, records the button as checkedRadio.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.PresellPaymentInfo;
import com.weltetia.corelib.utils.Log;

final class PaymentCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PresellPaymentInfo info;

	final TextView titleView;

	final TextView descriptionView;

	final PresellPaymentView presellView;

	PaymentCheckListener(PresellPaymentView presellView, PresellPaymentInfo info, TextView titleView, TextView descriptionView) {
		this.presellView = presellView;
		this.info = info;
		this.titleView = titleView;
		this.descriptionView = descriptionView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The option comes from the button's tag, which PresellPaymentView.show sets before
			// attaching this listener.
			PresellPaymentInfo presellPayment = (PresellPaymentInfo) buttonView.getTag();
			// The radios sit in separate item layouts, so exclusivity is kept by hand. Unchecking
			// the old radio calls its listener with false, which briefly records the old radio;
			// the assignment at the end of this call then replaces it with this one.
			if (presellView.checkedRadio != null) {
				presellView.checkedRadio.setChecked(false);
			}
			if (Log.D) {
				if (null != info) {
					Log.d(PresellPaymentView.TAG, " -->>  presellPayment " + presellPayment.getName());
				}
			}

			// The order changes only when an earlier selection exists and its step-pay differs.
			// Example: with "1" selected, picking "2" sets both order fields to "2" and fires
			// onPaymentChanged. The first selection is only recorded.
			if (null != presellView.selectedPayment && null != presellPayment) {
				if (!TextUtils.equals(presellView.selectedPayment.getPresaleStepPay(), presellPayment.getPresaleStepPay())) {
					presellView.order.setPresaleStepPay(presellPayment.getPresaleStepPay());
					presellView.order.setPayStepType(presellPayment.getPresaleStepPay());
					if (presellView.changeCallback != null) {
						presellView.changeCallback.onPaymentChanged();
					}
					PresellPaymentView.setTextColorSafe(titleView, presellView.myActivity.getResources().getColor(R.color.c_F15353));
					PresellPaymentView.setTextColorSafe(descriptionView, presellView.myActivity.getResources().getColor(R.color.c_F15353));
				}
			}
			presellView.selectedPayment = presellPayment;
		}
		// This runs for unchecks as well.
		if (buttonView instanceof RadioButton) {
			presellView.checkedRadio = (RadioButton) buttonView;
		}
	}
}
