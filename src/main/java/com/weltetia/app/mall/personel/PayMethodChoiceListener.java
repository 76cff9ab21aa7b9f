/*
 * Handles a tap in the pay-method dialog by storing the picked index and showing its label.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

final class PayMethodChoiceListener implements android.content.DialogInterface.OnClickListener
{

	PayMethodChoiceListener(PayMethodClickListener listener)
	{
		parent = listener;
	}
	final PayMethodClickListener parent;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The stored index makes the next dialog open with this choice already checked.
		parent.activity.payMethodIndex = which;
		// No tag is set here, unlike the city and payment-type choices, so only the index and text
		// record the pick.
		parent.activity.payMethodText.setText(parent.payMethods[which]);
		dialog.dismiss();
	}
}
