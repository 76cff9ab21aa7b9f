/*
 * Puts the dialog into the same visibility state as the error case, hiding properties and the
 * confirm button and showing the error layout, without touching price, id or image.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

/**
 * 隐藏属性区并展示错误布局
 *
 */
final class ChangeInfoLoadingRunnable implements Runnable
{
	final CartChangeInfoDialog dialog;

	ChangeInfoLoadingRunnable(CartChangeInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.propertyScroll.setVisibility(View.GONE);
		dialog.errorLayout.setVisibility(View.VISIBLE);
		dialog.confirmButton.setVisibility(View.INVISIBLE);
	}
}
