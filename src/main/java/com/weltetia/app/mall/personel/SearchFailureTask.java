/*
 * Runs after a failed search and always marks load-more as failed. Only when the failure was for
 * page 1 does it switch to state 3, show the error layout, hide the list and end the pull refresh.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class SearchFailureTask implements Runnable {
	final SearchResultCallback parent;

	SearchFailureTask(SearchResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.searchList.setLoadingMoreFailed();
		if (parent.activity.pageIndex == 1) {
			parent.activity.switchState(3);
			parent.activity.errorLayout.setVisibility(View.VISIBLE);
			parent.activity.searchList.setVisibility(View.GONE);
			parent.activity.searchList.onRefreshComplete();
		}
	}
}
