/*
 * Adapter for the product list page. The base MySimpleAdapter binds each row from the data using
 * the given from and to mapping. getView then sets the name, price and image directly from each
 * Product.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 一个条码对应多件商品时的列表：每行图片、名称和价格。
 */
class ProductListAdapter extends MySimpleAdapter {
	final BarcodeProductListActivity activity;

	ProductListAdapter(BarcodeProductListActivity activity, IMyActivity myActivity, List<?> data, int resource,
			String[] from, int[] to) {
		super(myActivity, data, resource, from, to);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base view is built first, so the values set below overwrite its binding.
		View view = super.getView(position, convertView, parent);
		// The data list must hold Product objects, or this cast fails.
		Product product = (Product) getItem(position);
		((TextView) view.findViewById(R.id.product_item_name)).setText(product.getName());
		((TextView) view.findViewById(R.id.product_item_jdPrice)).setText(product.getJdPrice());
		JDImageUtils.displayImage(product.getImageUrl(), (ImageView) view.findViewById(R.id.product_item_image));
		return view;
	}
}
