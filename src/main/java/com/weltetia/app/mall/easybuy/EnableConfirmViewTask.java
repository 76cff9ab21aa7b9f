/*
 * Posted runnable that re-enables the delete-confirm button after its click disabled it; a null
 * view is skipped.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class EnableConfirmViewTask implements Runnable
{
	final DeleteConfirmClickListener parent;
	final View view;

	EnableConfirmViewTask(final DeleteConfirmClickListener parent, final View view)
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
