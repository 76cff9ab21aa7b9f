/*
 * Hides the dialog's loading layout when run; ShowProgressRunnable shows it again.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * 隐藏加载类
 *
 */
final class HideProgressRunnable implements Runnable
{
	final CartChangeInfoDialog dialog;

	HideProgressRunnable(CartChangeInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.loadingLayout.setVisibility(View.GONE);
	}
}
