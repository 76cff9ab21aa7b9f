/*
 * Makes the dialog's loading layout visible when run; HideProgressRunnable hides it again.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * 展示加载类
 *
 */
final class ShowProgressRunnable implements Runnable
{
	final CartChangeInfoDialog dialog;

	ShowProgressRunnable(CartChangeInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.loadingLayout.setVisibility(View.VISIBLE);
	}
}
