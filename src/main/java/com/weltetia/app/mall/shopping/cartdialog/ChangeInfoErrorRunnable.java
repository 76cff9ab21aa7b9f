/*
 * Switches the change-info dialog into its error state: hides the property area and confirm
 * button, shows the error layout, and falls back to the original sku's price, id and image.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 展示错误信息类
 *
 */
final class ChangeInfoErrorRunnable implements Runnable
{
	final CartChangeInfoDialog dialog;

	ChangeInfoErrorRunnable(CartChangeInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.propertyScroll.setVisibility(View.GONE);
		dialog.errorLayout.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		dialog.confirmButton.setVisibility(View.INVISIBLE);
		dialog.priceText.setText(dialog.originalSku.price);
		dialog.quantityText.setText(dialog.baseActivity.getString(R.string.cart_sku_style, dialog.originalSku.skuId));
		JDImageUtils.displayImage(dialog.originalSku.imageUrl, dialog.productImage);
	}
}
