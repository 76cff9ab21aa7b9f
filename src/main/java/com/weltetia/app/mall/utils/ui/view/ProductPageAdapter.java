/*
 * Backs a HomeProductPageView's list with one row per product in the given list. Each row is built
 * in code and recycled through a holder stored as the row's tag. The page view does the binding
 * through bindProductItem; the adapter supplies the row views and the image URL last bound to that
 * row.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 推荐商品的行：图片、名称、价格与"看相似"，由楼层绑定
 */
class ProductPageAdapter extends BaseAdapter {
	final HomeProductPageView productPageView;
	/**
	 * A raw list, the same object the loader passes as showItemList. Items are cast to Product
	 * when a row is bound.
	 */
	final List products;

	ProductPageAdapter(HomeProductPageView productPageView, List products) {
		this.productPageView = productPageView;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items shift in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			holder = new RowHolder(parent);
			convertView = holder.itemLayout;
		} else {
			// A recycled row carries its holder as the tag set in the RowHolder constructor.
			holder = (RowHolder) convertView.getTag();
		}
		Product product = (Product) products.get(position);
		// holder.imageUrl is passed before it is overwritten, so bindProductItem receives the URL
		// this row showed last. A fresh row passes null.
		productPageView.bindProductItem(product, position, holder.itemLayout, holder.imageView, holder.imageUrl, holder.nameView, holder.priceView, holder.similarView);
		// Recorded only after binding, so the next reuse of this row passes the current product's
		// URL as the previous one.
		holder.imageUrl = product.getImageUrl();
		return convertView;
	}

	/**
	 * Row views built in code: an 80 dp square image on the left, then a vertical column of name,
	 * price and look-similar text.
	 */
	private static final class RowHolder {
		final LinearLayout itemLayout;
		final ImageView imageView;
		final TextView nameView;
		final TextView priceView;
		final TextView similarView;
		String imageUrl;

		RowHolder(ViewGroup parent) {
			itemLayout = new LinearLayout(parent.getContext());
			itemLayout.setOrientation(LinearLayout.HORIZONTAL);
			int imageSize = DPIUtil.dip2px(80);
			imageView = new ImageView(parent.getContext());
			itemLayout.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));
			LinearLayout texts = new LinearLayout(parent.getContext());
			texts.setOrientation(LinearLayout.VERTICAL);
			nameView = new TextView(parent.getContext());
			priceView = new TextView(parent.getContext());
			similarView = new TextView(parent.getContext());
			similarView.setText(com.weltetia.app.mall.R.string.favo_look_similar);
			// The look-similar label starts hidden in every new row.
			similarView.setVisibility(View.GONE);
			texts.addView(nameView);
			texts.addView(priceView);
			texts.addView(similarView);
			// Zero width with weight 1 makes the text column take all the width the image leaves.
			itemLayout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			// The tag links the row back to this holder for getView's reuse branch.
			itemLayout.setTag(this);
		}
	}
}
