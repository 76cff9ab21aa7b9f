/*
 * Passes a footer click to the footer listener's onLoadMore when a listener is set, then hands the
 * clicked view to the footer's notifyRetry.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.View;

final class FooterLoadingClickListener implements View.OnClickListener {
	final WorthbuyFooterView footerView;

	FooterLoadingClickListener(WorthbuyFooterView footerView) {
		this.footerView = footerView;
	}

	@Override
	public void onClick(View v) {
		if (footerView.footerListener != null) {
			footerView.footerListener.onLoadMore();
		}
		// notifyRetry runs even when no listener is set.
		footerView.notifyRetry(v);
	}

}
