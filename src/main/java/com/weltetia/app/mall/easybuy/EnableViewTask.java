/*
 * Posted runnable that re-enables the delete button after DeleteButtonClickListener disabled it; a
 * null view is skipped.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class EnableViewTask implements Runnable
{
	final DeleteButtonClickListener parent;
	final View view;

	EnableViewTask(final DeleteButtonClickListener parent, final View view)
	{
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void run()
	{
		if (view != null)
		{
			view.setEnabled(true);
		}
	}
}
