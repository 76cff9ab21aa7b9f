/*
 * Fills the change-info dialog with a loaded sku: shows the property area and confirm button, sets
 * price, id and image, then binds the selection and builds one button group for each non-empty
 * color, size and spec list. The option lists are read only after bindSpecs(skuSelect) has run,
 * and every group is built after the color layout's width is stored, so these steps must keep
 * their order.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.entity.CartWareItem;
import com.weltetia.app.mall.shopping.model.entity.SkuSelectionInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.math.BigDecimal;

/**
 * 更新显示Ui类
 *
 */
final class ChangeInfoShowRunnable implements Runnable
{
	final CartChangeInfoDialog dialog;
	final CartWareItem skuInfo;

	ChangeInfoShowRunnable(CartChangeInfoDialog dialog, CartWareItem skuInfo)
	{
		this.dialog = dialog;
		this.skuInfo = skuInfo;
	}

	@Override
	public final void run()
	{
		dialog.errorLayout.setVisibility(View.GONE);
		dialog.propertyScroll.setVisibility(View.VISIBLE);
		dialog.confirmButton.setVisibility(View.VISIBLE);

		if (Log.D) {
			Log.d("CartChangeInfoDialog", " run ---> isCartFlag : " + skuInfo.cartFlag);
			Log.d("CartChangeInfoDialog", " run ---> getPrice : " + skuInfo.price);
			Log.d("CartChangeInfoDialog", " run ---> getWareId : " + skuInfo.wareId);
		}
		// The confirm button is enabled only when the item's cartFlag is true.
		dialog.confirmButton.setEnabled(skuInfo.cartFlag);
		// A price already starting with the symbol checked here is shown as is; anything else goes
		// through parsePrice and is shown as the price label followed by the parsed value.
		if (!TextUtils.isEmpty(skuInfo.price) && skuInfo.price.startsWith("\u00a5"))
		{
			dialog.priceText.setText(skuInfo.price);
		}
		else
		{
			BigDecimal price = dialog.parsePrice(skuInfo.price);
			// A negative parsed value shows the price error text instead; an empty or null price
			// also reaches parsePrice on this path.
			if (price.doubleValue() < 0)
			{
				dialog.priceText.setText(dialog.baseActivity.getString(R.string.cart_price_error));
			}
			else
			{
				dialog.priceText.setText(dialog.baseActivity.getString(R.string.cart_price_label) + price);
			}
		}

		dialog.quantityText.setText(dialog.baseActivity.getString(R.string.cart_sku_style, skuInfo.wareId));
		JDImageUtils.displayImage(skuInfo.imageUrl, dialog.productImage);
		if (Log.D) {
			Log.d("CartChangeInfoDialog", " showDataView ---> getImageUrl : " + skuInfo.imageUrl);
		}

		SkuSelectionInfo skuSelect = skuInfo.getSelection();
		dialog.bindSpecs(skuSelect);

		if (Log.D) {
			Log.d("CartChangeInfoDialog", " showDataView ---> colorItems : " + (dialog.colorOptions == null ? 0 : dialog.colorOptions.size()));
			Log.d("CartChangeInfoDialog", " showDataView ---> sizeItems : " + (dialog.sizeOptions == null ? 0 : dialog.sizeOptions.size()));
			Log.d("CartChangeInfoDialog", " showDataView ---> specItems : " + (dialog.specOptions == null ? 0 : dialog.specOptions.size()));
		}

		// Measured width is zero if the color layout has not been measured yet, so this runnable
		// is meant to run after layout.
		dialog.layoutWidth = dialog.colorLayout.getMeasuredWidth();

		// A null or empty list hides both the group and its title, so no empty header is left; the
		// same rule holds for size and spec below.
		if (dialog.colorOptions != null && dialog.colorOptions.size() > 0)
		{
			dialog.buildSpecGroup(dialog.colorLayout, SkuSelectionInfo.SpecType.COLOR, dialog.colorOptions, skuSelect);
		}
		else
		{
			dialog.colorLayout.setVisibility(View.GONE);
			dialog.colorTitle.setVisibility(View.GONE);
		}

		if (dialog.sizeOptions != null && dialog.sizeOptions.size() > 0)
		{
			dialog.buildSpecGroup(dialog.sizeLayout, SkuSelectionInfo.SpecType.SIZE, dialog.sizeOptions, skuSelect);
		}
		else
		{
			dialog.sizeLayout.setVisibility(View.GONE);
			dialog.sizeTitle.setVisibility(View.GONE);
		}

		if (dialog.specOptions != null && dialog.specOptions.size() > 0)
		{
			dialog.buildSpecGroup(dialog.specLayout, SkuSelectionInfo.SpecType.SPEC, dialog.specOptions, skuSelect);
		}
		else
		{
			dialog.specLayout.setVisibility(View.GONE);
			dialog.specTitle.setVisibility(View.GONE);
		}

		if (Log.D) {
			Log.d("CartChangeInfoDialog", " showDataView ---> colorRootLayout : " + dialog.colorLayout.getChildCount());
			Log.d("CartChangeInfoDialog", " showDataView ---> sizeRootLayout : " + dialog.sizeLayout.getChildCount());
			Log.d("CartChangeInfoDialog", " showDataView ---> specRootLayout : " + dialog.specLayout.getChildCount());
		}
	}
}
