/*
 * Keeps its own copy of the FollowItem rows, replaced whole by setItems, and binds each one to the
 * shared similar-product row layout with the cart button hidden. A tap on a row goes to that
 * item's product detail by its sku.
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
import com.weltetia.app.mall.guangguang.model.FollowItem;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章的商品列表: a row per FollowItem with its picture, title and price; a row opens the product.
 */
public class ArticleAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The adapter's own list: setItems copies the caller's references into it, so later changes to
	 * the caller's list don't show until setItems runs again.
	 */
	private final ArrayList<FollowItem> items = new ArrayList<FollowItem>();

	public ArticleAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<FollowItem> list) {
		// Clearing before adding makes each call replace the rows rather than add to them. An
		// empty list leaves no rows.
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	/** Shows the rows again, as when the page comes back. */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FollowItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a newly inflated row hides its cart button. A recycled row already has it
			// hidden, so each bind only sets the picture, the texts and the listener again.
			convertView = LayoutInflater.from(context).inflate(R.layout.similar_recommendation_item, parent, false);
			convertView.findViewById(R.id.btn_shop_cart).setVisibility(View.GONE);
		}
		final FollowItem item = getItem(position);
		JDImageUtils.displayImage(item.image, (ImageView) convertView.findViewById(R.id.cart_single_product_image_item));
		((TextView) convertView.findViewById(R.id.cart_single_product_name_item)).setText(item.title);
		((TextView) convertView.findViewById(R.id.cart_single_product_price_item)).setText(item.price);
		// The listener is set on every bind, so a recycled row opens the item it shows now and not
		// the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sku must be decimal digits that fit a long, since Long.valueOf parses it
				// before navigating.
				ProductNavigator.toProductDetail(context, Long.valueOf(item.getSku()), item.title, null);
			}
		});
		return convertView;
	}
}
