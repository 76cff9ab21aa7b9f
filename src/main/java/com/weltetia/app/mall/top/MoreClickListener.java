/*
 * Forwards a click on the footer to TopActivity.loadNextPage without checks of its own.
 */
package com.weltetia.app.mall.top;

import android.view.View;

/**
 * 加载更多脚部的点击：加载下一页
 */
final class MoreClickListener implements View.OnClickListener {

	final TopActivity activity;

	MoreClickListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadNextPage();
	}
}
