/*
 * Posted runnable that re-enables the save button disabled by SaveButtonClickListener; it does not
 * check the view for null.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class EnableSaveViewTask implements Runnable
{
	final SaveButtonClickListener parent;
	final View view;

	EnableSaveViewTask(final SaveButtonClickListener parent, final View view)
	{
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void run()
	{
		view.setEnabled(true);
	}
}
