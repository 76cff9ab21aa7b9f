/*
 * Forwards a title click to the title view's titleClickListener and does nothing when that field
 * is null.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.View;

final class TitleLikeClickListener implements View.OnClickListener {
	final WorthbuyTitle titleView;

	TitleLikeClickListener(WorthbuyTitle titleView) {
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		if (titleView.titleClickListener != null) {
			// The field is read on each click, so a listener set later still receives clicks.
			titleView.titleClickListener.onClick(v);
		}
	}
}
