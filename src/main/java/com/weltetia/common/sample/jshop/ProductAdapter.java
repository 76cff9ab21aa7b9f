/*
 * Fills the dynamic-products grid. The base adapter inflates the item layout, a holder kept in the
 * view's tag caches the image, name and price views, and each bind sets the product's texts, loads
 * its image and attaches a click listener for that product.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * One grid cell per product of a shop dynamic: picture, name and price; a tap opens the product.
 */
final class ProductAdapter extends MySimpleAdapter {
	final MoreProductsHolder holder;

	ProductAdapter(MoreProductsHolder holder, List<?> products) {
		// The empty from/to arrays mean the base adapter binds no fields. All binding is done in
		// getView below.
		super(holder.activity, products, R.layout.jshop_dynamic_more_product_item, new String[0], new int[0]);
		this.holder = holder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		JShopDynamicMoreProductsActivity.ProductViewHolder cell;
		// A recycled view that already carries a holder skips the findViewById lookups.
		if (view.getTag() instanceof JShopDynamicMoreProductsActivity.ProductViewHolder) {
			cell = (JShopDynamicMoreProductsActivity.ProductViewHolder) view.getTag();
		} else {
			cell = new JShopDynamicMoreProductsActivity.ProductViewHolder();
			cell.productImage = (ImageView) view.findViewById(R.id.product_item_image);
			cell.nameText = (TextView) view.findViewById(R.id.product_item_name);
			cell.priceText = (TextView) view.findViewById(R.id.product_item_jdPrice);
			view.setTag(cell);
		}
		// The list must hold JShopActivityInfo.ProductItem entries, which is what
		// MoreProductsHolder.toList produces.
		JShopActivityInfo.ProductItem product = (JShopActivityInfo.ProductItem) getItem(position);
		cell.nameText.setText(product.wareName);
		cell.priceText.setText(holder.activity.getString(R.string.pg_home_jdpirce, product.jdPrice));
		JDImageUtils.displayImage(product.imgPath, cell.productImage);
		// A new listener is set on every bind, so a recycled cell opens its current product rather
		// than an earlier one.
		view.setOnClickListener(new ProductClickListener(this, position, product));
		return view;
	}
}
