/*
 * Opens the image viewer for the current cart item when the product image in the change-info
 * dialog is tapped, after a rapid-click guard and a statistics event.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.app.mall.shopping.model.entity.CartWareItem;
import com.weltetia.app.mall.shopping.model.state.CartItemState;
import com.weltetia.app.mall.utils.ui.ImageActivity;

/**
 * 商品图片点击类
 *
 */
final class ChangeImageClickListener implements View.OnClickListener
{
	final CartChangeInfoDialog dialog;

	ChangeImageClickListener(CartChangeInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		// A click the dialog judges to be within 500 ms of the previous one is dropped entirely,
		// including the statistics event.
		if (!dialog.isRapidClick(500))
		{
			CartStatistics.sendMta(dialog.baseActivity, "Shopcart_EditProduct_Picture", "", dialog.baseActivity, "");

			// The item comes from the shared CartItemState singleton, not from the dialog; with no
			// item or no spec values no viewer is opened.
			CartWareItem item = CartItemState.getInstance().getItem();
			if (null != item && item.getSpecValues() != null)
			{
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("image_show_list_url", item.getSpecValues());
				bundle.putInt("position", 0);

				final Intent intent = new Intent(dialog.baseActivity, ImageActivity.class);
				intent.putExtras(bundle);
				dialog.baseActivity.startActivityForResult(intent, 2016);
			}
		}
	}
}
