/*
 * Click handler that closes activity.passwordDialog. That dialog must already exist, because it is
 * used without a null check.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener
{
	final QBChargeActivity activity;

	DismissDialogClickListener2(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.passwordDialog.dismiss();

	}
}
