/*
 * Lays out two products side by side under a title. createView inflates the layout, stores the
 * title and its margin view, and appends each product's container, picture, name and price views
 * to the inherited lists. bindItem passes the item to the inherited bindProductItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class FreeLayout2Floor extends ProductFloor {

	@Override
	public final View createView() {
		View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_free_layout2, null);
		this.titleView =  (TextView)rootView.findViewById(R.id.jshop_m_free_title);
		this.titleMarginView = rootView.findViewById(R.id.jshop_m_title_margin);

		// Every list receives left before right, so each position means the same product slot in
		// all four lists.
		this.productLayouts.add(rootView.findViewById(R.id.free2_item_l));
		this.productLayouts.add(rootView.findViewById(R.id.free2_item_r));
		
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free2_pic_l));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free2_pic_r));
		

		this.productNames.add((TextView)rootView.findViewById(R.id.free2_l_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free2_r_name));

		this.productPrices.add((TextView)rootView.findViewById(R.id.free2_l_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free2_r_price));
		return rootView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindProductItem(item);
	}
}
