/*
 * On click, marks the image fragment as not loaded and asks it to load its stored image url again.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

/**
 * 图片加载失败后点击重试
 */
final class RetryClickListener implements View.OnClickListener {

	private final CommentPhotoActivity.ImageFragment fragment;

	RetryClickListener(CommentPhotoActivity.ImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loaded = false;
		fragment.loadImage(fragment.imageUrl);
	}
}
