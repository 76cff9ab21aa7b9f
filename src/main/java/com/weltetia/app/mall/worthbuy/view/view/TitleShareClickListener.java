/*
 * Forwards a title click to the title view's secondaryClickListener and does nothing when that
 * field is null.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.View;

final class TitleShareClickListener implements View.OnClickListener {
	final WorthbuyTitle titleView;

	TitleShareClickListener(WorthbuyTitle titleView) {
		this.titleView = titleView;
	}

	@Override
	public void onClick(View v) {
		if (titleView.secondaryClickListener != null) {
			// The field is read on each click, so a listener set later still receives clicks.
			titleView.secondaryClickListener.onClick(v);
		}
	}

}
