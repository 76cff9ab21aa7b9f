/*
 * Passes a footer click to the footer listener's onRetry when a listener is set, then hands the
 * clicked view to notifyRetry.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.View;

final class FooterRetryClickListener implements View.OnClickListener {
	final WorthbuyFooterView footerView;

	FooterRetryClickListener(WorthbuyFooterView footerView) {
		this.footerView = footerView;
	}

	@Override
	public void onClick(View v) {
		if (footerView.footerListener != null) {
			footerView.footerListener.onRetry();
		}
		// notifyRetry runs even without a listener.
		footerView.notifyRetry(v);
	}
}
