/*
 * Shows the fast-scroll button once the page is scrolled more than one viewport height, and hides
 * it otherwise.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullScrollView;

final class ScrollVisibilityListener implements PullScrollView.OnMyScrollListener {

	final EvaluateDetailActivity activity;

	ScrollVisibilityListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount, int updateView) {
		ScrollView refreshView = (ScrollView) activity.scrollView.getRefreshableView();
		// With a 1200 high view, scrolling to 1300 shows the button and 1200 hides it; the
		// callback arguments are unused.
		if (refreshView.getScrollY() > refreshView.getHeight()) {
			activity.fastScrollButton.setVisibility(View.VISIBLE);
		} else {
			activity.fastScrollButton.setVisibility(View.GONE);
		}
	}
}
