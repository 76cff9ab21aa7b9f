/*
 * After a layout pass, copies the header content's height into the list's mHeaderViewHeight, then
 * unregisters itself so the measurement is taken only once.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.ViewTreeObserver;

class JShopGoodShopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final JShopGoodShopXListView goodShopListView;
	
	/**
	 * 构造函数
	 * @param goodShopListView JShopGoodShopXListView
	 */
	JShopGoodShopLayoutListener(JShopGoodShopXListView goodShopListView) {
		this.goodShopListView = goodShopListView;
	}
	
	@Override
	public void onGlobalLayout() {
		goodShopListView.mHeaderViewHeight = goodShopListView.headerContent.getHeight();
		// Removing the listener here stops later layouts from overwriting the stored height.
		goodShopListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
}
