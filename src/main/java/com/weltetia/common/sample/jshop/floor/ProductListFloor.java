/*
 * Builds a six-slot product grid from its layout and binds it through ProductFloor. createView
 * looks up the title, margin, footer and more button, then registers the slots as three rows of
 * left and right pairs. bindItem hands every item to bindProductItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class ProductListFloor extends ProductFloor {
	@Override
	public final View createView() {
		// The view is inflated without a parent, so it is returned unattached.
		View v=LayoutInflater.from(mContext).inflate(R.layout.jshop_m_product_list, null);
		titleView = (TextView) v.findViewById(R.id.jshop_m_product_title);
		titleMarginView = v.findViewById(R.id.jshop_m_title_margin);
		
		footerView = v.findViewById(R.id.jshop_m_product_footer);
		moreButton = (Button) v.findViewById(R.id.jshop_m_product_more);

		

		// The order of the adds sets each slot's index: 1_l, 1_r, 2_l, 2_r, 3_l and 3_r become 0
		// to 5. These match product1 to product6 in the pictures, names and prices lists below, so
		// reordering one list without the others mixes up the slots.
		productLayouts.add(v.findViewById(R.id.product_layout1_l));
		productLayouts.add(v.findViewById(R.id.product_layout1_r));
		productLayouts.add(v.findViewById(R.id.product_layout2_l));
		productLayouts.add(v.findViewById(R.id.product_layout2_r));
		productLayouts.add(v.findViewById(R.id.product_layout3_l));
		productLayouts.add(v.findViewById(R.id.product_layout3_r));
		
		productPics.add((SimpleDraweeView) v.findViewById(R.id.product1_pic));
		productPics.add((SimpleDraweeView) v.findViewById(R.id.product2_pic));
		productPics.add((SimpleDraweeView) v.findViewById(R.id.product3_pic));
		productPics.add((SimpleDraweeView) v.findViewById(R.id.product4_pic));
		productPics.add((SimpleDraweeView) v.findViewById(R.id.product5_pic));
		productPics.add((SimpleDraweeView) v.findViewById(R.id.product6_pic));
		
		productNames.add((TextView) v.findViewById(R.id.product1_name));
		productNames.add((TextView) v.findViewById(R.id.product2_name));
		productNames.add((TextView) v.findViewById(R.id.product3_name));
		productNames.add((TextView) v.findViewById(R.id.product4_name));
		productNames.add((TextView) v.findViewById(R.id.product5_name));
		productNames.add((TextView) v.findViewById(R.id.product6_name));
		
		productPrices.add((TextView) v.findViewById(R.id.product1_price));
		productPrices.add((TextView) v.findViewById(R.id.product2_price));
		productPrices.add((TextView) v.findViewById(R.id.product3_price));
		productPrices.add((TextView) v.findViewById(R.id.product4_price));
		productPrices.add((TextView) v.findViewById(R.id.product5_price));
		productPrices.add((TextView) v.findViewById(R.id.product6_price));

		return v;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		// bindProductItem itself ignores items that are not product floor items.
		bindProductItem(item);
	}
	
	
}
