/*
 * Runnable that shows a dialog from an AlertDialog.Builder prepared beforehand, so it can be
 * posted to run later.
 */
package com.weltetia.app.mall.personel;

import android.app.AlertDialog;

final class ShowDialogTask implements Runnable
{
	ShowDialogTask(MyOrderPostPayConfirm activity, AlertDialog.Builder builder)
	{
		this.activity = activity;
		this.builder = builder;
	}

	final MyOrderPostPayConfirm activity;
	final AlertDialog.Builder builder;

	@Override
	public final void run()
	{
		// show builds a new dialog on each call, so running this task twice shows two dialogs.
		builder.show();
	}
}
