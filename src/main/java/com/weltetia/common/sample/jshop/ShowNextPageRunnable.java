/*
 * Runs after a page is shown. If the shown items do not outnumber the view's child views, the
 * screen is not filled, so it asks for the next page.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.corelib.utils.Log;

/**
 * 当第一页数据没有占满一屏时，需要请求更多数据。
 */
final class ShowNextPageRunnable implements Runnable {
	ShowNextPageRunnable(NextPageLoader2 owner) {
		this.owner = owner;
	}

	final NextPageLoader2 owner;

	@Override
	public final void run() {
		if (owner.adapterView != null
				&& owner.showItemList.size() <= owner.adapterView
						.getChildCount()) {
			Log.d("devuser", "showItemList.size() <= adapterView.getChildCount()");
			owner.tryShowNextPage();
		}
	}
}
