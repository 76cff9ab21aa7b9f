/*
 * Click handler for the multi-product list; it opens the tapped product's detail page from its id,
 * name, image and price.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.Product;

/**
 * 点一件商品：打开它的详情。
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final BarcodeProductListActivity activity;

	ProductItemClickListener(BarcodeProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product product = (Product) parent.getItemAtPosition(position);
		if (product != null) {
			// The id is passed as a string, and the null and both false arguments match the call
			// in BarcodeSubmitter.
			ShoppingCartUtil.openProductDetail(activity, String.valueOf(product.getId()), product.getName(),
					product.getImageUrl(), product.getJdPrice(), null, false, false);
		}
	}
}
