package com.weltetia.app.mall.guangguang.account;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Once the page is laid out, the pager takes the scroll view's height, so a list fills the screen. */
final class ImIntentCallback implements ViewTreeObserver.OnGlobalLayoutListener {
	final AccountActivityV2 activity;

	ImIntentCallback(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int height = activity.scrollView.getHeight();
		ViewGroup.LayoutParams params = activity.viewPager.getLayoutParams();
		if (height > 0 && params.height != height) {
			params.height = height;
			activity.viewPager.setLayoutParams(params);
		}
	}
}
