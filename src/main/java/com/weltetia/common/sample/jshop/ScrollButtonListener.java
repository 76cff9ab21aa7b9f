/*
 * Shows the activity's back-to-top view once the list has scrolled past its first thirteen items,
 * and hides it otherwise.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动按键监听
 */
final class ScrollButtonListener implements AbsListView.OnScrollListener {
	final JShopDynamicMoreProductsActivity activity;

	ScrollButtonListener(JShopDynamicMoreProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
							   int visibleItemCount, int totalItemCount) {

		// firstVisibleItem is zero-based, so the view appears once index 13 is the top row;
		// INVISIBLE keeps its layout space.
		if(firstVisibleItem > 12){
			activity.backToTopView.setVisibility(View.VISIBLE);
		}else{
			activity.backToTopView.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
}
