/*
 * Lays out a title and four product slots: top, left, middle and right. createView inflates the
 * layout, stores the title and its margin view, and adds each slot's container, picture, name and
 * price views to the inherited lists. bindItem passes the item to the inherited bindProductItem,
 * which receives the lists already filled.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

/**
 * 界面特征：上左中右， 适用界面；触屏机；
 * 
 *
 */
public class FreeLayout5Floor extends ProductFloor {
	@Override
	public final View createView() {
		View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_free_layout5, null);
		// The title view and the margin view are looked up here so the inherited binding has them
		// ready.
		this.titleView = (TextView)rootView.findViewById(R.id.jshop_m_free_title);
		this.titleMarginView = rootView.findViewById(R.id.jshop_m_title_margin);
		
		// All four lists follow the order top, left, middle, right, so index 0 to 3 name the same
		// slot in each. Reordering one list without the others would pair one slot's picture with
		// another slot's name or price.
		this.productLayouts.add(rootView.findViewById(R.id.free5_item_t));
		this.productLayouts.add(rootView.findViewById(R.id.free5_item_l));
		this.productLayouts.add(rootView.findViewById(R.id.free5_item_m));
		this.productLayouts.add(rootView.findViewById(R.id.free5_item_r));
		
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free5_pic_t));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free5_pic_l));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free5_pic_m));
		this.productPics.add((SimpleDraweeView)rootView.findViewById(R.id.free5_pic_r));

		this.productNames.add((TextView)rootView.findViewById(R.id.free5_t_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free5_l_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free5_m_name));
		this.productNames.add((TextView)rootView.findViewById(R.id.free5_r_name));

		this.productPrices.add((TextView)rootView.findViewById(R.id.free5_t_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free5_l_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free5_m_price));
		this.productPrices.add((TextView)rootView.findViewById(R.id.free5_r_price));
		return rootView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindProductItem(item);
	}
}
