/*
 * Opens a DatePickerDialog for the pay date when clicked. The dialog starts at the activity's
 * stored year, month and day, and the picked date goes back to the activity's dateSetListener.
 */
package com.weltetia.app.mall.personel;

import android.app.DatePickerDialog;
import android.view.View;

final class PayDateClickListener implements View.OnClickListener
{
	PayDateClickListener(MyOrderPostPayConfirm activity)
	{
		this.activity = activity;
	}
	final MyOrderPostPayConfirm activity;
	@Override
	public final void onClick(View v)
	{
		// A new dialog is built on each click, so it always starts from the last date stored on
		// the activity.
		new DatePickerDialog(activity, activity.dateSetListener, activity.payYear, activity.payMonth, activity.payDay)
				.show();
	}
}
