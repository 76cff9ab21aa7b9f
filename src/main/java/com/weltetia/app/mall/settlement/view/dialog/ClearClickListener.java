/*
 * Handles a tap on the dialog's tip text: it blanks the input, asks the listener to start the
 * find-password flow and dismisses the dialog, but does nothing when no dialog exists.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.view.View;

final class ClearClickListener implements View.OnClickListener
{
	final SecurityPasswordSubmitDialog parent;
	
	ClearClickListener(SecurityPasswordSubmitDialog parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (parent.dialog != null)
		{
			parent.dialog.setEditText("");
			if (parent.listener != null)
				parent.listener.findPayPassword();
			parent.dialog.dismiss();
		}
	}
}
