/*
 * Starts load-more on the list whenever the view it is attached to is clicked, whichever view that
 * is.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

class JShopGoodShopClickListener implements View.OnClickListener {
	
	final JShopGoodShopXListView goodShopListView;
	
	/**
	 * 构造函数
	 * @param goodShopListView JShopGoodShopXListView
	 */
	JShopGoodShopClickListener(JShopGoodShopXListView goodShopListView) {
		this.goodShopListView = goodShopListView;
	}
	
	@Override
	public void onClick(View v) {
		goodShopListView.startLoadMore();
	}
	
}
