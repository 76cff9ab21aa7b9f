/*
 * Feeds touches on the list to the PagedListLoader: a press marks it as holding, and a release
 * with no fling under way runs the scroll callback's idle handling directly.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener
 */
class PageLoaderTouchListener implements View.OnTouchListener {
	final PagedListLoader pageLoader;
	PageLoaderTouchListener(PagedListLoader loader) {
        this.pageLoader = loader;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!pageLoader.isFling) {
				pageLoader.scrollCallback.onScrollIdle();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			pageLoader.isHolding = true;
			break;
		}
		return false;
	}
}
