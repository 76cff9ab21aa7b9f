/*
 * Lays out three product slots (left, right and bottom) under a title. createView inflates the
 * layout, stores the title and its margin view, and appends each slot's container, picture, name
 * and price views to the inherited lists. bindItem hands the item to the inherited
 * bindProductItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

/**
 * 界面特征：左右，然后下
 *
 */
public class FreeLayout3Floor extends ProductFloor {

	@Override
	public final View createView() {
		View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_free_layout3, null);
		this.titleView = (TextView)rootView.findViewById(R.id.jshop_m_free_title);
		this.titleMarginView = rootView.findViewById(R.id.jshop_m_title_margin);

		// Containers, pictures, names and prices are all added in the order left, right, bottom.
		// As a result, index 0, 1 and 2 refer to the same slot in each list, and a change to one
		// list's order must be repeated in the others.
		this.productLayouts.add(rootView.findViewById(R.id.free3_item_l));
		this.productLayouts.add(rootView.findViewById(R.id.free3_item_r));
		this.productLayouts.add(rootView.findViewById(R.id.free3_item_b));

		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free3_pic_l));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free3_pic_r));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free3_pic_b));

		this.productNames.add((TextView)rootView.findViewById(R.id.free3_l_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free3_r_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free3_b_name));

		this.productPrices.add((TextView)rootView.findViewById(R.id.free3_l_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free3_r_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free3_b_price));
		return rootView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindProductItem(item);
	}

}
