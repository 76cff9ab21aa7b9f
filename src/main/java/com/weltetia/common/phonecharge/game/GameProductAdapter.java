/*
 * Feeds the game list view from one flat list of products in which some entries act as section
 * headers rather than games. A row counts as a header when its brand name equals one of the two
 * fixed header labels or any history keyword; getView shows a header as the alpha label alone and
 * a game as its name plus a divider line. setData swaps both lists together, and the caller must
 * still notify the adapter for the list to redraw.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.GameProduct;

import java.util.ArrayList;

public final class GameProductAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> historyKeywords;
	private ArrayList<GameProduct> products;

	public GameProductAdapter( Context mContext,
			ArrayList<String> historyKeywords, ArrayList<GameProduct> products) {
		super();
		this.mContext = mContext;
		this.historyKeywords = historyKeywords;
		this.products = products;
	}

	@Override
	public final int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public final Object getItem(int position) {
		return getProduct(position);
	}

	private GameProduct getProduct(int position) {
		return products == null ? null : products.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder2 holder;
		// A recycled view is reused only if it carries this adapter's holder; any other view is
		// replaced by a freshly inflated one.
		if (convertView == null || !(convertView.getTag() instanceof ProductViewHolder2)) {
			convertView = LinearLayout.inflate( mContext , R.layout.lib_game_charge_game_item, null);
			holder = new ProductViewHolder2();
			holder.alphaText = (TextView) convertView.findViewById(R.id.lib_game_charge_game_item_alpha);
			holder.nameText = (TextView) convertView.findViewById(R.id.lib_game_charge_game_item_tv);
			holder.lastLineImage = (SimpleDraweeView) convertView.findViewById(R.id.lib_game_charge_game_item_last_line);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder2) convertView.getTag();
		}
		GameProduct product = getProduct(position);
		// With no product list getProduct yields null, and the row is returned without rebinding.
		if (product!=null) {
			if (isKeywordHeader(product.brandName)) {
				holder.alphaText.setText(product.brandName);
				holder.alphaText.setVisibility(View.VISIBLE);
				holder.lastLineImage.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.GONE);
			} else {
				holder.nameText.setText(product.brandName);
				holder.alphaText.setVisibility(View.GONE);
				// The divider under a game row is hidden when the next row is a header or the row
				// is the last one; for rows [history label, A, B, results label, C], A shows it
				// while B and C hide it.
				if (position < getCount() - 1) {
					if (isKeywordHeader(getProduct(position + 1).brandName)) {
						holder.lastLineImage.setVisibility(View.GONE);
					} else {
						holder.lastLineImage.setVisibility(View.VISIBLE);
					}
				} else if (position == getCount() - 1) {
					holder.lastLineImage.setVisibility(View.GONE);
				}
				holder.nameText.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	static final class ProductViewHolder2 {
        TextView nameText;
		TextView alphaText;
		SimpleDraweeView lastLineImage;
	}

	/**
	 * The two fixed labels are checked first; otherwise the name is compared with each history
	 * keyword in turn, so the cost grows with the history size.
	 */
	private boolean isKeywordHeader(String s) {
		if ("历史记录".equals(s)) {
			return true;
		}
		if ("搜索结果".equals(s)) {
			return true;
		}
		for (int i = 0; i < historyKeywords.size(); i++) {
			if (s.equals(historyKeywords.get(i))) {
				return true;
			}
		}
		return false;
	}

	public final void setData(ArrayList<String> historyKeywords2,
			ArrayList<GameProduct> products2) {
		// Both lists are kept by reference, so later changes the caller makes to them show up on
		// the next getView.
		this.historyKeywords = historyKeywords2;
		this.products = products2;
	}

}
