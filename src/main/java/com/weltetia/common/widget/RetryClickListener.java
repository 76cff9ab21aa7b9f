/*
 * On click, clears the fragment's loadRequested flag and then calls loadImage with the fragment's
 * stored imageUrl, in that order.
 */
package com.weltetia.common.widget;

import android.view.View;

/**
 * 重试按钮：重新加载这一页的图片
 */
class RetryClickListener implements View.OnClickListener {
	final ImageActivity$ImageFragment fragment;

	RetryClickListener(ImageActivity$ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadRequested = false;
		fragment.loadImage(fragment.imageUrl);
	}
}
