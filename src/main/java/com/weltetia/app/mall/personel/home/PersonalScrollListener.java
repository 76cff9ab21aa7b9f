/*
 * Tracks vertical scrolling of the fragment's RecyclerView. Each dy is added to
 * fragment.scrollOffset, and the offset drives the fragment's title scroll and snap-to-top
 * visibility. Nothing happens while the adapter is null or empty. When scrolling stops with the
 * first item at or above the top edge, the listener calls access$7000 with 0 and then reapplies
 * both updates using the stored offset.
 */
package com.weltetia.app.mall.personel.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PersonalScrollListener extends RecyclerView.OnScrollListener {
	final JDPersonalFragment fragment;

	PersonalScrollListener(JDPersonalFragment paramJDPersonalFragment) {
		this.fragment = paramJDPersonalFragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView paramRecyclerView, int newState) {
		super.onScrollStateChanged(paramRecyclerView, newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			if ((fragment.adapter != null) && (fragment.adapter.getItemCount() > 0)) {
				// Requires item 0 to be the first visible item with its top at or above 0 before
				// calling access$7000.
				if (((LinearLayoutManager) paramRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0
						&& ((LinearLayoutManager) paramRecyclerView.getLayoutManager()).getChildAt(0).getTop() <= 0) {
					JDPersonalFragment.access$7000(fragment, 0);
				}
				fragment.updateTitleScroll(fragment.scrollOffset);
				fragment.updateSnapToTopVisibility(fragment.scrollOffset);
			}
		}
	}

	@Override
	public final void onScrolled(RecyclerView paramRecyclerView, int dx, int dy) {
		if ((fragment.adapter == null) || (fragment.adapter.getItemCount() <= 0)) {
			return;
		}

		super.onScrolled(paramRecyclerView, dx, dy);
		// The offset accumulates every dy, even when the first item is scrolled out of view.
		fragment.scrollOffset += dy;

		// While item 0 is visible, the title uses the negated top of the first child, e.g. top
		// -120 gives 120, instead of the accumulated offset.
		if (((LinearLayoutManager) paramRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
			View view = ((LinearLayoutManager) paramRecyclerView.getLayoutManager()).getChildAt(0);
			if (view != null) {
				fragment.updateTitleScroll(-view.getTop());
			}
		}
		fragment.updateSnapToTopVisibility(fragment.scrollOffset);
	}
}
