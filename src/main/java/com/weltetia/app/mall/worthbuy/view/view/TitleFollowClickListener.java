/*
 * Forwards a title click to the title view's thirdClickListener and does nothing when that field
 * is null.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.View;

final class TitleFollowClickListener implements View.OnClickListener {
	final WorthbuyTitle titleView;

	TitleFollowClickListener(WorthbuyTitle titleView) {
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		if (titleView.thirdClickListener != null) {
			// The field is read on each click, so a listener set later still receives clicks.
			titleView.thirdClickListener.onClick(v);
		}
	}
}
