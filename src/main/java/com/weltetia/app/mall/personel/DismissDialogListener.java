/*
 * Click handler for a dialog button that closes the dialog it belongs to.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
	DismissDialogListener(MyOrderPostPayConfirm activity)
	{
		this.activity = activity;
	}

	final MyOrderPostPayConfirm activity;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The button index is ignored, so each button that uses this listener only dismisses the
		// dialog.
		dialog.dismiss();
	}

}
