/*
 * Click listener that passes a banner tap to the pager's openBannerLink, using the item and
 * position fixed when the listener was created.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.ShopBannerItem;

class JShopFigureItemClickListener implements View.OnClickListener {
	
	final JShopNewShopFigureViewPager pager;
	
	final ShopBannerItem item;
	
	final int position;
	
	JShopFigureItemClickListener(JShopNewShopFigureViewPager pager, ShopBannerItem item, int position) {
		this.pager = pager;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// openBannerLink itself asks CommonUtil whether the click may go through.
		pager.openBannerLink(item, position);
	}
	
}
