/*
 * Handles taps on the back-to-top button: jumps the list to its first item and hides the button
 * until scrolling shows it again.
 */
package com.weltetia.app.mall.settlement.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

final class ToTopClickListener implements View.OnClickListener {
	final OrderNoticeView that;
	final ListView listView;
	final ImageView toTopView;

	ToTopClickListener(OrderNoticeView that, ListView listView, ImageView toTopView) {
		this.that = that;
		this.listView = listView;
		this.toTopView = toTopView;
	}

	@Override
	public void onClick(View v) {
		listView.setSelection(0);
		toTopView.setVisibility(View.GONE);
	}
}
