package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the shade before any search closes the search. */
final class StubTouchListener implements View.OnTouchListener {
	final SearchFavoListFragment fragment;

	StubTouchListener(SearchFavoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !fragment.hasSearched) {
			fragment.ensureRecommendView();
		}
		return true;
	}
}
