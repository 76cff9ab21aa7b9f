/*
 * Click handler that calls trackExpo with "Orderdetail_ReceivedStatus", dismisses the dialog, then
 * casts the activity's presenter to OrderDetailPresenter and calls onRefundClick. The cast fails
 * if the presenter is of another type.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialog;

final class ConfirmReceivedClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final JDDialog dialog;

	ConfirmReceivedClickListener(final OrderDetailActivity activity, final JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.trackExpo("Orderdetail_ReceivedStatus");
		dialog.dismiss();
		((OrderDetailPresenter) activity.getPresenter()).onRefundClick();
	}
}
