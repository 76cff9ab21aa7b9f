/*
 * Builds each row of the cutting-event product list from a CutProduct. getView lets the base
 * adapter bind the from/to fields, then looks up the row's views and fills in the name, prices and
 * cut count. It styles the row by cutStatus 0, 1 or 2. It attaches a ProductItemClickListener to
 * the whole row and a BuyButtonClickListener to the button. Both listeners keep this adapter and
 * reach KanAKanActivity through owner.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;
import android.util.TypedValue;

final class ProductListAdapter extends MySimpleAdapter {
	/**
	 * owner gives access to kanActivity for strings, resources, titles and the state that the
	 * click listeners change.
	 */
	final KanAKanProductPageLoader owner;

	ProductListAdapter(KanAKanProductPageLoader loader, IMyActivity activity, List list,
					   int resource, String[] from, int[] to) {
		// The row layout is fixed here; the resource parameter is not passed on.
		super(activity, list, R.layout.app_kan_a_kan_product_item, from,
				to);
		this.owner = loader;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = super.getView(position, convertView, parent);
		CutProduct product = (CutProduct)getItem(position);
		// A new holder is made on every call, even for a recycled convertView, so the listeners
		// below always get this row's data.
		KanAKanActivity.ItemViewHolder holder = new KanAKanActivity.ItemViewHolder();
		holder.layout = (RelativeLayout)itemView.findViewById(R.id.kan_a_kan_product_list_item_in);
		// View ids map to holder fields as written. For example, cutPriceView shows wname and
		// nameView shows the price text.
		holder.nameView = (TextView)itemView.findViewById(R.id.kan_a_kan_text_afterPrice);
		holder.cutPriceView = (TextView)itemView.findViewById(R.id.kan_a_kan_product_item_name);
		holder.jdPriceView = (TextView)itemView.findViewById(R.id.kan_a_kan_text_jdPrice);
		holder.priceView = (TextView)itemView.findViewById(R.id.app_kan_a_kan_sale_num_button);
		holder.titleView = (TextView)itemView.findViewById(R.id.app_kan_a_kan_sale_ms_button);
		holder.thumbView = (ImageView)itemView.findViewById(R.id.kan_a_kan_product_item_image);
		holder.iconView = (ImageView)itemView.findViewById(R.id.kan_a_kan_product_icon);
		holder.cutPriceView.setText(product.wname);
		holder.jdPriceView.setText(this.owner.kanActivity.getString(R.string.kan_a_kan_price_wait) + product.getJdPrice());
		holder.priceView.setText(this.owner.kanActivity.getString(R.string.kan_a_kan_num1) + product.cutCount + this.owner.kanActivity.getString(R.string.kan_a_kan_num2));
		// icon and cutStatus must be integer strings; Integer.parseInt throws
		// NumberFormatException on null or non-numeric input. heightPx then picks both the style
		// below and the button action.
		holder.widthPx = Integer.parseInt(product.icon);
		holder.heightPx = Integer.parseInt(product.cutStatus);
		// imageUrl carries the product id, which the click listeners parse as a long.
		holder.imageUrl = product.productId;
		holder.seckillId = product.seckillActivityId;
		// titles is indexed by status, so it needs an entry at each status used. For example,
		// status 2 reads titles.get(2).
		holder.titleView.setText((CharSequence)this.owner.kanActivity.titles.get(holder.heightPx));
		JDImageUtils.displayImage(product.img, holder.thumbView);
		// star must be non-null; only "1" shows the icon.
		if (product.star.equals("1")) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.GONE);
		}
		switch (holder.heightPx) {
			case 0:
				holder.nameView.setText(this.owner.kanActivity.getString(R.string.kan_a_kan_price_fail));
				holder.nameView.setTextColor(this.owner.kanActivity.getResources().getColor(R.color.c_969696));
				// Sizes are in dip, so 13 and 14 scale with screen density.
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
				holder.jdPriceView.setVisibility(View.VISIBLE);
				// For status 0 the cut-count view is hidden and the JD price is shown; statuses 1
				// and 2 do the opposite.
				holder.priceView.setVisibility(View.GONE);
				holder.priceView.setBackgroundDrawable(this.owner.kanActivity.getResources().getDrawable(R.drawable.kan_a_kan_btn_top_yellow));
				holder.titleView.setBackgroundDrawable(this.owner.kanActivity.getResources().getDrawable(R.drawable.kan_a_kan_btn_yellow_single));
				break;
			case 1:
				holder.nameView.setText(this.owner.kanActivity.getString(R.string.kan_a_kan_price_success) + product.formatCutPrice());
				holder.nameView.setTextColor(this.owner.kanActivity.getResources().getColor(R.color.black));
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
				holder.jdPriceView.setVisibility(View.GONE);
				holder.priceView.setVisibility(View.VISIBLE);
				holder.priceView.setTextColor(this.owner.kanActivity.getResources().getColor(R.color.c_FE9600));
				holder.priceView.setBackgroundDrawable(this.owner.kanActivity.getResources().getDrawable(R.drawable.kan_a_kan_btn_top_yellow));
				holder.titleView.setBackgroundDrawable(this.owner.kanActivity.getResources().getDrawable(R.drawable.kan_a_kan_btn_yellow));
				break;
			case 2:
				holder.nameView.setText(this.owner.kanActivity.getString(R.string.kan_a_kan_price_wait) + product.formatCutPrice());
				holder.nameView.setTextColor(this.owner.kanActivity.getResources().getColor(R.color.black));
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
				holder.jdPriceView.setVisibility(View.GONE);
				holder.priceView.setVisibility(View.VISIBLE);
				holder.priceView.setTextColor(this.owner.kanActivity.getResources().getColor(R.color.c_E44143));
				holder.priceView.setBackgroundDrawable(this.owner.kanActivity.getResources().getDrawable(R.drawable.kan_a_kan_btn_top_red));
				holder.titleView.setBackgroundDrawable(this.owner.kanActivity.getResources().getDrawable(R.drawable.kan_a_kan_btn_red));
				break;
			default:
				// Other status values leave text, colours, sizes and backgrounds as the view
				// already had them.
				break;
		}
		// Listeners are set again on each call, replacing any left on a recycled view.
		ProductItemClickListener itemClickListener = new ProductItemClickListener(this, product, position, holder);
		holder.layout.setOnClickListener(itemClickListener);
		holder.titleView.setOnClickListener(new BuyButtonClickListener(this, holder, product, position));
		return itemView;
	}
}
