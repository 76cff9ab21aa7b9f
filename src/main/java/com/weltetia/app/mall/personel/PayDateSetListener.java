/*
 * Receives the date picked in the pay-date dialog, stores it on the activity and refreshes the
 * date display.
 */
package com.weltetia.app.mall.personel;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class PayDateSetListener implements DatePickerDialog.OnDateSetListener
{
	PayDateSetListener(MyOrderPostPayConfirm activity)
	{
		this.activity = activity;
	}

	final MyOrderPostPayConfirm activity;

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day)
	{
		// The month arrives zero-based from DatePickerDialog and is stored unchanged, which is
		// also the form PayDateClickListener hands back to the picker.
		activity.payYear = year;
		activity.payMonth = month;
		activity.payDay = day;
		// This runs after all three fields are set, so the display never mixes old and new parts.
		MyOrderPostPayConfirm.updatePayDate(activity);
	}

}
