/*
 * Runnable that adds a stored view to a stored RelativeLayout when it runs, so the add can be
 * posted and done later instead of at construction.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;
import android.widget.RelativeLayout;

final class AddViewTask implements Runnable
{
	final EditNewEasyBuyAddressActivity activity;
	final RelativeLayout layout;
	final View view;

	AddViewTask(final EditNewEasyBuyAddressActivity activity, final RelativeLayout layout, final View view)
	{
		this.activity = activity;
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void run()
	{
		layout.addView(view);
	}
}
