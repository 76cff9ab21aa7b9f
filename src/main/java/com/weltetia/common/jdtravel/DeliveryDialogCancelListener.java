/*
 * When the itinerary dialog is cancelled, sets the fee checkbox from the dialog's current
 * selection. It is unchecked only when the selected id is "不需要" (not needed), and checked for any
 * other id, including null.
 */
package com.weltetia.common.jdtravel;

import android.content.DialogInterface;

final class DeliveryDialogCancelListener implements DialogInterface.OnCancelListener
{
	final FlightDetailActivity activity;

	DeliveryDialogCancelListener(FlightDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if ("不需要".equals(activity.itineraryDialog.getSelectedId()))
		{
			activity.itineraryFeeCheckBox.setChecked(false);
		}
		else
		{
			activity.itineraryFeeCheckBox.setChecked(true);
		}
	}
}
