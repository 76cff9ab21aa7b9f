/*
 * Handles a tap in the payment-type dialog. It stores the picked index and shows that label, with
 * the value at the same index as the tag.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

final class PayTypeChoiceListener implements android.content.DialogInterface.OnClickListener
{

	PayTypeChoiceListener(PayTypeClickListener listener)
	{
		parent = listener;
	}

	final PayTypeClickListener parent;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The index is saved so that the dialog reopens with this type checked.
		parent.activity.selectPaymentIndex = which;
		parent.activity.selectPaymentText.setText(parent.payTypes[which]);
		// selectPaymentValues is read at the same index as payTypes, so the two arrays have to
		// line up.
		parent.activity.selectPaymentText.setTag(parent.activity.selectPaymentValues[which]);
		dialog.dismiss();
	}
}
