/*
 * Runnable that switches the change-info dialog to a reduced layout, hiding the property list and
 * confirm button, and fills the price, sku id and image from dialog.sku.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

import java.math.BigDecimal;

/**
 * Simple data view.
 */
class ShowDetailRunnable implements Runnable {

	final CartChangeInfoDialog dialog;

	ShowDetailRunnable(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.propertyScroll.setVisibility(View.GONE);
		dialog.errorLayout.setVisibility(View.VISIBLE);
		dialog.confirmButton.setVisibility(View.INVISIBLE);
		dialog.noStockImage.setVisibility(View.INVISIBLE);

		// A price already starting with ¥ is shown unchanged; otherwise the parsed value follows
		// the price label, e.g. 12.50 shows the label then 12.50, and a negative result shows the
		// error text.
		if(!TextUtils.isEmpty(dialog.sku.price) && dialog.sku.price.startsWith("¥")){
			dialog.priceView.setText(dialog.sku.price);
		}else{
			BigDecimal price = dialog.parsePrice(dialog.sku.price);
			if(price.doubleValue()<0){
				dialog.priceView.setText(dialog.baseActivity.getString(R.string.cart_price_error));
			}else{
				dialog.priceView.setText(dialog.baseActivity.getString(R.string.cart_price_label) + price);
			}
		}
		dialog.numView.setText(dialog.baseActivity
				.getString(R.string.cart_sku_style, dialog.sku.skuId));

		JDImageUtils.displayImage(dialog.sku.imageUrl, dialog.productImage);
		if (dialog.productImage.getDrawable() != null) {
			dialog.productImage.getDrawable().setAlpha(255);// 恢复透明度
		}
	}
}
