/*
 * Receives tab clicks from PagerSlidingTabStrip2 for a PagerSlidingView; its onClick takes no
 * action.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

class TabClickListener implements PagerSlidingTabStrip2.OnTabClickListener {

	final PagerSlidingView pagerView;

	TabClickListener(PagerSlidingView _view) {
		pagerView = _view;
	}

	@Override
	public void onClick(View v, int position) {
	}
}
