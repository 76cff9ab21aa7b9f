/*
 * On click, takes the entry cached for the ViewPager's current page and passes it as a File to
 * ImageActivity.saveImage; with no cache or no entry, the click does nothing.
 */
package com.weltetia.common.widget;

import android.view.View;

import java.io.File;

/**
 * 保存按钮：把当前页已加载图片的文件存到相册
 */
class SaveClickListener implements View.OnClickListener {
	final ImageActivity activity;

	SaveClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imageCache == null) {
			return;
		}
		// Entries are cast to File, so the cache must hold File values keyed by page index.
		Object file = activity.imageCache.get(activity.viewPager.getCurrentItem());
		if (file != null) {
			ImageActivity.saveImage(activity, (File) file);
		}
	}
}
