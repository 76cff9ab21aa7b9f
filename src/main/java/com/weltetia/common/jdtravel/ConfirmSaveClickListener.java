package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.util.CalendarUtil;
import com.weltetia.common.jdtravel.util.FlightPrefs;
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
		FlightPrefs.putString(activity, "name", CalendarUtil.getText(activity.nameEdit));
		// With mobileTypeFlag "true", the typed text is saved; otherwise the stored
		// activity.mobile is saved. Email follows the same rule.
		if ("true".equals(activity.mobileTypeFlag)) {
			FlightPrefs.putString(activity, "mobile",CalendarUtil.getText(activity.phoneEdit));
		} else {
			FlightPrefs.putString(activity, "mobile", activity.mobile);
		}
		if ("true".equals(activity.emailTypeFlag)) {
			FlightPrefs.putString(activity, "email", CalendarUtil.getText(activity.emailEdit));
		} else {
			FlightPrefs.putString(activity, "email", activity.email);
		}
		FlightPrefs.putString(activity, "isMobileType", activity.mobileTypeFlag);
		FlightPrefs.putString(activity, "isEmailType", activity.emailTypeFlag);
		// The invoice name is saved only when the extra service info reports hasInvoice.
		if (FlightDetailData.getExtraServiceInfo() != null && FlightDetailData.getExtraServiceInfo().hasInvoice) {
			FlightPrefs.putString(activity, "invoice",CalendarUtil.getText(activity.invoiceNameEdit));
		}
		// Coupon choices, cart items and the data-ready flag are cleared before finishing, so the
		// next detail page starts without this order's state.
		FlightDetailData.resetCouponSelection();
		FlightDetailData.clearCartItems();
		FlightDetailData.setDataReady(false);
		activity.finish();
		dialog.dismiss();

	}
}
