/*
 * Opens a single-choice dialog of payment types when clicked, and the pick goes to
 * PayTypeChoiceListener.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;

final class PayTypeClickListener implements View.OnClickListener
{

	PayTypeClickListener(MyOrderPostPayConfirm activity, String payTypes[])
	{
		this.activity = activity;
		this.payTypes = payTypes;
	}
	final MyOrderPostPayConfirm activity;
	/**
	 * The labels shown, whose order must match the activity's selectPaymentValues.
	 */
	final String payTypes[];

	@Override
	public final void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.pg_post_paytype_selectpayment_dialog);
		// selectPaymentIndex sets the row that starts checked.
		builder.setSingleChoiceItems(payTypes, activity.selectPaymentIndex, new PayTypeChoiceListener(this));
		builder.show();

	}

}
