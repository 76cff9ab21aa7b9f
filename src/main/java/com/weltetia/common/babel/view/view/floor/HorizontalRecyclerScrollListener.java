/*
 * Scroll listener for a horizontal recycler floor whose two callbacks only defer to the base
 * OnScrollListener behaviour.
 */
package com.weltetia.common.babel.view.view.floor;

import android.support.v7.widget.RecyclerView;

class HorizontalRecyclerScrollListener extends RecyclerView.OnScrollListener {
	final BabelHorizontalRecyclerView recyclerView;

	HorizontalRecyclerScrollListener(BabelHorizontalRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	/**
	 * Inside both callbacks the parameter recyclerView hides the field of the same name.
	 */
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}
}
