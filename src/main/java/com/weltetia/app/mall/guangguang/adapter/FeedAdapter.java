package com.weltetia.app.mall.guangguang.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 单品列表的适配器: a row per ProductFeed with its picture, title and price.
 */
public class FeedAdapter extends MySimpleAdapter {

	public FeedAdapter(IMyActivity myActivity, List<?> data) {
		super(myActivity, data, R.layout.similar_recommendation_item, new String[] { "image", "title", "price" },
				new int[] { R.id.cart_single_product_image_item, R.id.cart_single_product_name_item,
						R.id.cart_single_product_price_item });
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.findViewById(R.id.btn_shop_cart).setVisibility(View.GONE);
		return view;
	}

	/** Shows the rows again when the page comes back. */
	public void resume() {
		notifyDataSetChanged();
	}

	/** Lets go of the rows' image views. */
	public void destroy() {
		getAdapterHelper().clean();
	}
}
