/*
 * Handles the cancel or close tap on the password dialog: it tells the listener to clear the pay
 * password, then blanks the input and dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final SecurityPasswordSubmitDialog parent;
	
	CancelClickListener(SecurityPasswordSubmitDialog parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (parent.listener != null)
			parent.listener.clearPayPassword();
		if (parent.dialog != null)
		{
			parent.dialog.setEditText("");
			parent.dialog.dismiss();
		}
	}
}
