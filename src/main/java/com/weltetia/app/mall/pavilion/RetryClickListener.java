/*
 * Retry handler for a failed load that asks PavilionListActivity to reload its list, passing "0".
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

/**
 * 加载失败后重试
 */
final class RetryClickListener implements View.OnClickListener {

	final PavilionListActivity activity;

	RetryClickListener(PavilionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadPavilionList("0");
	}
}
