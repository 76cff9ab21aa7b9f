/*
 * Opens a single-choice dialog of pay cities when its view is clicked. The picked city is handed
 * to PayCityChoiceListener, which writes it back to the activity.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;

final class PayCityClickListener implements View.OnClickListener
{

	PayCityClickListener(MyOrderPostPayConfirm activity, String payCities[])
	{
		this.activity = activity;
		this.payCities = payCities;
	}
	final MyOrderPostPayConfirm activity;
	/**
	 * The labels shown in the dialog, whose indices match the activity's cityValues.
	 */
	final String payCities[];

	@Override
	public final void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.pg_post_paytype_confirm_paycity_dialog);
		// activity.cityIndex chooses which row starts checked, and the choice listener reads
		// payCities back through this object.
		builder.setSingleChoiceItems(payCities, activity.cityIndex, new PayCityChoiceListener(this));
		builder.show();

	}

}
