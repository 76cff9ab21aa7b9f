/*
 * Binds SimilarProduct rows to the same row layout as the other product lists and hides the cart
 * button when a row is inflated. No click handling is set here, and the price shown is jdjp with a
 * ¥ sign in front.
 */
package com.weltetia.app.mall.guangguang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.entity.SimilarProduct;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/**
 * 相似商品列表的适配器: a row per product with its picture, title and price.
 */
public class SimilarProductAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<SimilarProduct> list;

	public SimilarProductAdapter(Context context, ArrayList<SimilarProduct> list) {
		this.context = context;
		// A null list becomes an empty one, so getCount gives 0 instead of throwing. A list that
		// is passed in is kept by reference, not copied.
		this.list = list == null ? new ArrayList<SimilarProduct>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SimilarProduct getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.similar_recommendation_item, parent, false);
			// This runs only on inflate, because a recycled row keeps its cart button hidden.
			convertView.findViewById(R.id.btn_shop_cart).setVisibility(View.GONE);
		}
		SimilarProduct product = getItem(position);
		JDImageUtils.displayImage(product.getImg(), (ImageView) convertView.findViewById(R.id.cart_single_product_image_item));
		((TextView) convertView.findViewById(R.id.cart_single_product_name_item)).setText(product.getTitle());
		((TextView) convertView.findViewById(R.id.cart_single_product_price_item)).setText("¥" + product.getJdjp());
		return convertView;
	}
}
