/*
 * Puts a CartRecyclerView inside the pull-to-refresh base. The base gets the inner list from
 * createRefreshableView and asks the two isReadyFor methods whether a pull may begin.
 */
package com.weltetia.common.cart;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around the cart list (CartRecyclerView). It always scrolls vertically.
 */
public class PullToRefreshPinnedRecycleView extends PullToRefreshBase<CartRecyclerView> {

	public PullToRefreshPinnedRecycleView(Context context) {
		super(context);
	}

	public PullToRefreshPinnedRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected CartRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		CartRecyclerView view = new CartRecyclerView(context, attrs);
		view.setId(android.R.id.list);
		return view;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull from the start is possible only when the list cannot scroll further up, that is,
		// when its top row is showing.
		return !getRefreshableView().canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Likewise, a pull from the end needs the list to be scrolled to its bottom.
		return !getRefreshableView().canScrollVertically(1);
	}
}
