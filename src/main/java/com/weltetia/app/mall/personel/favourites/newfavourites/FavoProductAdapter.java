/*
 * Backs the followed-products list with one row per Product, building each row in code as a
 * horizontal LinearLayout holding a picture, a column with name and price, and a cancel button.
 * The fragment owns the adapter and changes its list through addProducts, removeProduct and
 * clearProducts. The first two refresh the list view; clearProducts does not. getView reuses a
 * recycled row and only rebinds its children by index, so the build order in the null branch and
 * the index lookups must stay in step.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

/** The followed products' rows: picture, name, price and the cancel button (its tag the row's position). */
final class FavoProductAdapter extends BaseAdapter {
	final FavoProductFragment fragment;
	private final ArrayList<Product> products;

	FavoProductAdapter(FavoProductFragment fragment, ArrayList<Product> products) {
		this.fragment = fragment;
		// A null list becomes an empty one, so no later call needs a null check. A non-null list
		// is kept as given, so the caller and the adapter share the same list.
		this.products = products == null ? new ArrayList<Product>() : products;
	}

	ArrayList<Product> getProducts() {
		return products;
	}

	void clearProducts() {
		products.clear();
	}

	void addProducts(ArrayList<Product> more) {
		products.addAll(more);
		notifyDataSetChanged();
	}

	void removeProduct(Product product) {
		products.remove(product);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Product getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast straight to LinearLayout; this holds because every row this
		// adapter returns is one.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			Context context = parent.getContext();
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(new ImageView(context), new LinearLayout.LayoutParams(DPIUtil.dip2px(80), DPIUtil.dip2px(80)));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.addView(new TextView(context));
			texts.addView(new TextView(context));
			row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			Button cancel = new Button(context);
			cancel.setText("取消关注");
			// Not focusable, so the button does not take focus from the row, and taps on the rest
			// of the row still reach the list's item click listener.
			cancel.setFocusable(false);
			// Every row shares the fragment's one click listener, so the tag set below is what
			// tells the rows apart.
			cancel.setOnClickListener(fragment.getFavoClickListener());
			row.addView(cancel);
		}
		Product product = products.get(position);
		// Children by index: 0 is the picture, 1 is the text column (its child 0 the name, 1 the
		// price), and 2 is the cancel button, matching the order they were added above.
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		((TextView) texts.getChildAt(0)).setText(product.getName());
		((TextView) texts.getChildAt(1)).setText("\u00a5" + product.getJdPrice());
		JDImageUtils.displayImage(product.getImageUrl(), (ImageView) row.getChildAt(0));
		// The tag is set on every bind because a recycled row still carries its old position; for
		// example, a row first built for 3 and reused for 10 must be tagged 10.
		row.getChildAt(2).setTag(position);
		return row;
	}
}
