/*
 * Lays out a title and three product slots: top, bottom and right. createView inflates the layout,
 * keeps the title and its margin view, and adds each slot's container, picture, name and price
 * views to the inherited lists. bindItem passes the item on to the inherited bindProductItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

/**
 * 楼层特征：上下右，上、下占位多
 *
 */
public class FreeLayout4Floor extends ProductFloor {

	@Override
	public final View createView() {
		View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_free_layout4, null);
		this.titleView = (TextView)rootView.findViewById(R.id.jshop_m_free_title);
		this.titleMarginView = rootView.findViewById(R.id.jshop_m_title_margin);
		
		// The order top, bottom, right is repeated for pictures, names and prices, so index 0 to 2
		// refer to the same slot in every list. Any new slot must be added at the same position in
		// all four lists.
		this.productLayouts.add(rootView.findViewById(R.id.free4_item_t));
		this.productLayouts.add(rootView.findViewById(R.id.free4_item_b));
		this.productLayouts.add(rootView.findViewById(R.id.free4_item_r));

		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free4_pic_t));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free4_pic_b));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free4_pic_r));

		this.productNames.add((TextView)rootView.findViewById(R.id.free4_t_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free4_b_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free4_r_name));

		this.productPrices.add((TextView)rootView.findViewById(R.id.free4_t_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free4_b_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free4_r_price));
		return rootView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindProductItem(item);
	}
	
	
}
