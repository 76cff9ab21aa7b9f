/*
 * Checkbox listener for the invoice option. Each change logs an on or off analytics event, then
 * shows or hides the line5 divider and the invoice-title layout together and sets needInvoice to
 * match, so the flag and the visible title form stay in step.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InvoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PerformanceOrderConfirmFragment fragment;

	InvoiceCheckedListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			JDMtaUtils.sendCommonData(fragment.mContext, "ShowOrderConfirm_Invoice", "on", "", fragment, "",
					PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
			fragment.line5.setVisibility(View.VISIBLE);
			fragment.billTitleLayout.setVisibility(View.VISIBLE);
			fragment.needInvoice = true;
		} else {
			JDMtaUtils.sendCommonData(fragment.mContext, "ShowOrderConfirm_Invoice", "off", "", fragment, "",
					PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
			fragment.line5.setVisibility(View.GONE);
			fragment.billTitleLayout.setVisibility(View.GONE);
			fragment.needInvoice = false;
		}
	}
}
