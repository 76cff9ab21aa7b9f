package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.widget.AbsListView;
import android.view.View;

/** The top layout follows the list's first row, and the arrow back to the top shows past the first screen. */
final class FavoListScrollListener implements AbsListView.OnScrollListener {
	final FavoProductFragment fragment;

	FavoListScrollListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		FavoProductFragment.updateTopLayoutOffset(fragment, view, firstVisibleItem == 0 ? view.getChildAt(0) : null);
		if (fragment.scrollTopButton != null && visibleItemCount > 0) {
			fragment.scrollTopButton.setVisibility(firstVisibleItem >= visibleItemCount ? View.VISIBLE : View.GONE);
		}
	}
}
