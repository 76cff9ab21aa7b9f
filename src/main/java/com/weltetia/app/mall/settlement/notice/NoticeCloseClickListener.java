/*
 * Routes taps on the notice bar's close button to hideNoticeView, which hides the bar.
 */
package com.weltetia.app.mall.settlement.notice;

import android.view.View;

final class NoticeCloseClickListener implements View.OnClickListener {
	final OrderNoticeView that;

	NoticeCloseClickListener(OrderNoticeView that) {
		this.that = that;
	}

	@Override
	public void onClick(View v) {
		that.hideNoticeView();
	}
}
