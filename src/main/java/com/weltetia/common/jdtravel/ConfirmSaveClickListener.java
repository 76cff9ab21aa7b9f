/*
 * Saves the contact details from FlightDetailActivity into TravelPreferences, then clears the
 * order state held in FlightDetailData and closes both the activity and the dialog. Mobile and
 * email each come from their edit field or from the activity's stored value, chosen by the
 * isMobileType and isEmailType flags, and both flags are saved as well.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.jdtravel.util.BoarderValidator;
import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.CalendarUtil;
import com.weltetia.common.ui.JDDialog;

// 保存提示对话框的 保存 按钮
final class ConfirmSaveClickListener implements View.OnClickListener {
	final FlightDetailActivity activity;
	final JDDialog dialog;

	ConfirmSaveClickListener(FlightDetailActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		TravelPreferences.getInstance().set("name", BoarderValidator.getText(activity.nameEdit));
		// Only the exact string "true" picks the typed text, while null or any other value saves
		// activity.mobile. The same rule applies to email below.
		if ("true".equals(activity.isMobileType)) {
			TravelPreferences.getInstance().set("mobile",BoarderValidator.getText(activity.phoneEdit));
		} else {
			TravelPreferences.getInstance().set("mobile", activity.mobile);
		}
		if ("true".equals(activity.isEmailType)) {
			TravelPreferences.getInstance().set("email", BoarderValidator.getText(activity.emailEdit));
		} else {
			TravelPreferences.getInstance().set("email", activity.email);
		}
		TravelPreferences.getInstance().set("isMobileType", activity.isMobileType);
		TravelPreferences.getInstance().set("isEmailType", activity.isEmailType);
		// The invoice name is saved only when extra service info exists and asks for an invoice
		// title.
		if (FlightDetailData.getExtraServiceInfo() != null && FlightDetailData.getExtraServiceInfo().needInvoiceTitle) {
			TravelPreferences.getInstance().set("invoice",BoarderValidator.getText(activity.invoiceNameEdit));
		}
		// Resets the shared order state in FlightDetailData (coupon choice, cart items, ready
		// flag) before the activity finishes.
		FlightDetailData.resetCouponSelection();
		FlightDetailData.clearCartItems();
		FlightDetailData.setDataReady(false);
		activity.finish();
		dialog.dismiss();

	}
}
