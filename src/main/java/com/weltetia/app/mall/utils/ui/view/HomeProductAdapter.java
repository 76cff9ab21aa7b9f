/*
 * Adapter for the product floor's expanded list. Rows are built in code by RowHolder and reused
 * through the view tag, and the floor's bindProductItem fills each row. The holder also remembers
 * which image URL the row last showed.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 商品楼层展开后的行：图片、名称、价格与"看相似"，由楼层绑定
 */
class HomeProductAdapter extends BaseAdapter {
	final HomeProductView productView;
	final Context context;
	final List products;

	HomeProductAdapter(HomeProductView productView, Context context, List products) {
		this.productView = productView;
		this.context = context;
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			holder = new RowHolder(context);
			convertView = holder.itemLayout;
		} else {
			// Reused rows are always built by RowHolder, which stores itself as the root's tag.
			holder = (RowHolder) convertView.getTag();
		}
		// The URL passed is the one this row showed before (null on a new row), and it is replaced
		// with the current product's URL only after binding.
		productView.bindProductItem(position, holder.itemLayout, holder.imageView, holder.imageUrl, holder.nameView, holder.priceView, holder.similarView);
		holder.imageUrl = ((Product) products.get(position)).getImageUrl();
		return convertView;
	}

	private static final class RowHolder {
		final LinearLayout itemLayout;
		final ImageView imageView;
		final TextView nameView;
		final TextView priceView;
		final TextView similarView;
		String imageUrl;

		RowHolder(Context context) {
			itemLayout = new LinearLayout(context);
			itemLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Square 80dp image; the text column gets zero width with weight 1 so it fills the
			// rest of the row.
			int imageSize = DPIUtil.dip2px(80);
			imageView = new ImageView(context);
			itemLayout.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			nameView = new TextView(context);
			priceView = new TextView(context);
			similarView = new TextView(context);
			similarView.setText(R.string.favo_look_similar);
			// The similar-items text starts hidden; only the bind call can show it.
			similarView.setVisibility(View.GONE);
			texts.addView(nameView);
			texts.addView(priceView);
			texts.addView(similarView);
			itemLayout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			itemLayout.setTag(this);
		}
	}
}
