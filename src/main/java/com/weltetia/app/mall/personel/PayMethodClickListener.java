/*
 * Opens a single-choice dialog of pay methods when clicked. The pick goes to
 * PayMethodChoiceListener, which reads the labels back from this object.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;

final class PayMethodClickListener implements View.OnClickListener
{

	PayMethodClickListener(MyOrderPostPayConfirm activity, String payMethods[])
	{
		this.activity = activity;
		this.payMethods = payMethods;
	}
	final MyOrderPostPayConfirm activity;
	/**
	 * The labels offered in the dialog, indexed the same way as activity.payMethodIndex.
	 */
	final String payMethods[];

	@Override
	public final void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.pg_post_paytype_paymethod_dialog);
		// payMethodIndex sets the row that starts checked, and a fresh choice listener is bound to
		// this object on each click.
		builder.setSingleChoiceItems(payMethods, activity.payMethodIndex, new PayMethodChoiceListener(this));
		builder.show();

	}

}
